// Stand-in for Minecraft's TooltipDisplay.
package net.minecraft.world.item.component;

public final class TooltipDisplay {
}
