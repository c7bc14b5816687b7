/*
 * Forge mod entry point. It registers the single handbook item through a deferred register
 * attached to the mod bus and lists it in the tools-and-utilities creative tab. Using the item
 * opens the AoA guide screen on the client; both sides report success.
 */
package hu.cydalin.fieldguides;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(FieldGuides.ID)
public final class FieldGuides {
    public static final String ID = "elisonfieldguides";

    private static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, ID);

    /**
     * Stacks to one and carries a single gray translated author line as lore. setId is given the
     * same registry name the item is registered under.
     */
    public static final RegistryObject<Item> AOA = ITEMS.register("aoa_handbook", () -> new AoaHandbook(new Item.Properties()
            .setId(ITEMS.key("aoa_handbook"))
            .stacksTo(1)
            .component(DataComponents.LORE, new ItemLore(List.of(
                    Component.translatable("guide.elisonfieldguides.author").withStyle(ChatFormatting.GRAY))))));

    public FieldGuides(FMLJavaModLoadingContext context) {
        // The deferred register has to be attached to the mod bus here in the constructor, before
        // registry events fire; otherwise AOA would never resolve.
        ITEMS.register(context.getModBusGroup());

        BuildCreativeModeTabContentsEvent.BUS.addListener(event -> {
            // Tabs are matched by comparing their identifier string. Every other tab is ignored.
            if (event.getTabKey().identifier().toString().equals("minecraft:tools_and_utilities")) {
                event.accept(AOA);
            }
        });
    }

    private static final class AoaHandbook extends Item {
        AoaHandbook(Properties properties) {
            super(properties);
        }

        @Override
        public InteractionResult use(Level level, Player player, InteractionHand hand) {
            // The screen opens only on the client. Both sides return SUCCESS, so the use counts as
            // handled everywhere.
            if (level.isClientSide()) {
                FieldGuidesClient.openAoa();
            }
            return InteractionResult.SUCCESS;
        }
    }
}
