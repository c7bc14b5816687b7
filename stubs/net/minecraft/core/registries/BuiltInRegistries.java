// Stand-in for Minecraft's built-in registries: id-to-value maps, filled with the vanilla entries
// the guides name (ids only, no art) and then by the mods during loading.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<EntityType> ENTITY_TYPE = new Registry<>();

    static {
        for (String path : List.of("bread", "lava_bucket", "oak_log", "fishing_rod", "iron_sword", "shield", "book",
                "glass_bottle", "stone", "cobblestone", "gold_ingot", "ender_pearl")) {
            Identifier id = Identifier.parse(path);
            ITEM.register(id, new Item(new Item.Properties().setId(new ResourceKey<>(id))));
        }
    }

    public static final class Registry<T> {
        public final Map<Identifier, T> entries = new LinkedHashMap<>();

        public boolean containsKey(Identifier id) {
            return entries.containsKey(id);
        }

        /**
         * An unknown id gives null here, while Minecraft's item registry is a defaulted one that
         * gives air.
         */
        public T getValue(Identifier id) {
            return entries.get(id);
        }

        /**
         * A repeated id silently replaces the entry here, where Minecraft's registry throws.
         */
        public void register(Identifier id, T value) {
            entries.put(id, value);
        }
    }
}
