// Stand-in for Minecraft's DataComponentType: a typed key of an item's data components.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
