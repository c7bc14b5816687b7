// Stand-in for Forge's ForgeRegistries: the game's registries, as Forge names them.
package net.minecraftforge.registries;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.BuiltInRegistries.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {
    public static final Registry<Item> ITEMS = BuiltInRegistries.ITEM;
    public static final Registry<EntityType> ENTITY_TYPES = BuiltInRegistries.ENTITY_TYPE;
}
