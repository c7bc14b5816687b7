// Stand-in for the AoA port's mod: registers, by id only, the aoa3 items that the guides name.
package hu.dmek.aoa;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

@Mod("aoa3")
public final class AoaMod {
    public AoaMod(FMLJavaModLoadingContext context) {
        var items = DeferredRegister.create(ForgeRegistries.ITEMS, "aoa3");
        var names = new ArrayList<>(List.of("worn_book", "blank_realmstone", "nether_realmstone",
                "deeplands_realmstone", "crystevia_realmstone", "immortallis_realmstone", "ancient_cavern_realmstone",
                "runium_ore", "fragmented_anima_stone", "penguin_slab", "infusion_table", "creation_forge",
                "alchemy_handbook", "carved_rune_power", "carved_rune_travel", "carved_rune_reality",
                "carved_rune_space", "carved_rune_direction"));
        for (FiniteStaffCharges.Staff staff : FiniteStaffCharges.Staff.values()) names.add(staff.id);
        for (String name : names) items.register(name, () -> new Item(new Item.Properties().setId(items.key(name))));
        items.register(context.getModBusGroup());
    }
}
