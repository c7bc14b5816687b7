// Stand-in for the AbyssalCraft port's original ritual rules: one ritual record, and the book tier
// each realm requires.
package hu.dmek.abyssal.forge;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class NativeOriginalRituals {
    public static final JsonObject RULES = JsonParser.parseString("""
            {"id": "abyssalcraft:energy_pedestal", "book_type": 1, "energy": 300, "sacrifice": "minecraft:stone",
             "result": "abyssalcraft:energypedestal", "offerings": ["minecraft:cobblestone"],
             "dimension_tiers": {"minecraft:overworld": 0, "abyssalcraft:abyssal_wasteland": 2,
                                 "abyssalcraft:dreadlands": 3}}
            """).getAsJsonObject();
}
