// Stand-in for the AbyssalCraft port's mod: registers, by id only, the abyssalcraft items and
// entities that the Necronomicon and its data name; the Necronomicon is a NativeNecronomiconItem.
package hu.dmek.abyssal.forge;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

@Mod("abyssalcraft")
public final class AbyssalMod {
    public AbyssalMod(FMLJavaModLoadingContext context) {
        var items = DeferredRegister.create(ForgeRegistries.ITEMS, "abyssalcraft");
        items.register("necronomicon", () -> new NativeNecronomiconItem(new Item.Properties().setId(items.key("necronomicon"))));
        for (String name : List.of("cthulhustatue", "energycollector", "energycontainer", "energypedestal", "shadowgem")) {
            items.register(name, () -> new Item(new Item.Properties().setId(items.key(name))));
        }
        items.register(context.getModBusGroup());
        var entities = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "abyssalcraft");
        entities.register("shoggoth", () -> new EntityType(entities.key("shoggoth").identifier()));
        entities.register(context.getModBusGroup());
    }
}
