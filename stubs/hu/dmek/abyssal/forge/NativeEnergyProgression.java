// Stand-in for the AbyssalCraft port's energy progression: its ritual records, and the pedestal
// offerings a record names.
package hu.dmek.abyssal.forge;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public final class NativeEnergyProgression {
    public static final JsonObject RULES = JsonParser.parseString("""
            {"rituals": [
              {"id": "abyssalcraft:energy_pedestal", "book_type": 1, "energy": 400, "sacrifice": "abyssalcraft:shadowgem",
               "result": "abyssalcraft:energypedestal", "offerings": ["minecraft:cobblestone", "minecraft:gold_ingot",
               "minecraft:cobblestone", "minecraft:gold_ingot"]},
              {"id": "abyssalcraft:energy_container", "book_type": 2, "energy": 1000, "dimension": "abyssalcraft:dreadlands",
               "sacrifice": "abyssalcraft:energycollector", "result": "abyssalcraft:energycontainer", "result_tier": 2,
               "inherited_tags": ["PotEnergy"], "offerings": ["abyssalcraft:shadowgem", "minecraft:gold_ingot",
               "abyssalcraft:shadowgem", "minecraft:gold_ingot", "abyssalcraft:shadowgem", "minecraft:gold_ingot",
               "abyssalcraft:shadowgem", "minecraft:gold_ingot"]}
            ]}
            """).getAsJsonObject();

    /** The record's pedestal items, in pedestal order. */
    public static List<ItemStack> offerings(JsonObject ritual) {
        if (!ritual.has("offerings")) return List.of();
        return ritual.getAsJsonArray("offerings").asList().stream()
                .map(id -> new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(id.getAsString())))).toList();
    }
}
