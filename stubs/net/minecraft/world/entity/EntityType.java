// Stand-in for Minecraft's EntityType: an id whose description is the entity's translated name.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public record EntityType(Identifier id) {
    public Component getDescription() {
        return Component.translatable("entity." + id.namespace() + '.' + id.path());
    }
}
