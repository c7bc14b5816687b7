/*
 * Registers a handbook item that stacks to one through a deferred item register and adds it to the
 * vanilla tools and utilities creative tab. Using the item opens the handbook guide through
 * FieldGuidesClient.openAoa on the client. The constructor attaches ITEMS to the mod bus, and BOOK
 * resolves only after registration has run; the tab listener passes BOOK to the tab's contents.
 */
package hu.cydalin.forgebook;

import hu.cydalin.fieldguides.FieldGuidesClient;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(ForgeBookMod.ID)
public final class ForgeBookMod {
    public static final String ID = "elisonforgebook";
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, ID);
    /**
     * The item id comes from the same register key as the registry name, so the two match.
     */
    public static final RegistryObject<Item> BOOK = ITEMS.register("forge_handbook", () -> new ForgeHandbook(new Item.Properties().setId(ITEMS.key("forge_handbook")).stacksTo(1)));

    public ForgeBookMod(FMLJavaModLoadingContext context) {
        ITEMS.register(context.getModBusGroup());
        // The tab is matched by comparing its full identifier string, so every other tab is
        // skipped.
        BuildCreativeModeTabContentsEvent.BUS.addListener(event -> { if (event.getTabKey().identifier().toString().equals("minecraft:tools_and_utilities")) event.accept(BOOK); });
    }

    public static final class ForgeHandbook extends Item {
        public ForgeHandbook(Properties properties) { super(properties); }

        @Override
        public InteractionResult use(Level level, Player player, InteractionHand hand) {
            // The client side alone calls the client code, and both sides return SUCCESS so they
            // agree that the use went through.
            if (level.isClientSide()) FieldGuidesClient.openAoa();
            return InteractionResult.SUCCESS;
        }

        @Override
        public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> consumer, TooltipFlag flag) {
            super.appendHoverText(stack, context, display, consumer, flag);
            // The gray translated author line comes after whatever the base item adds.
            consumer.accept(Component.translatable("tooltip.elisonforgebook.author").withStyle(ChatFormatting.GRAY));
        }
    }
}
