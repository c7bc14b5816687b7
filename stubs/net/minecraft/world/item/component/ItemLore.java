// Stand-in for Minecraft's ItemLore: the lore lines an item shows below its name.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.network.chat.Component;

public record ItemLore(List<Component> lines) {
}
