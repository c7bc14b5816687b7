/*
 * Runs on the client and swaps book screens. When a BookViewScreen is about to open while either
 * hand holds a NativeNecronomiconItem, and the book's first page is the translatable overview key,
 * the listener substitutes a NecronomiconScreen built from the original screen and that key's
 * arguments. openTextEdition is the way to show the plain book anyway: it records the screen in
 * textEdition while setScreen runs so the listener lets it through. openAoa is the entry point the
 * handbook item calls.
 */
package hu.cydalin.fieldguides;

import com.mojang.logging.LogUtils;

import hu.dmek.abyssal.forge.NativeNecronomiconItem;
import hu.dmek.hexxit26.mixin.HandbookBookAccess;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Replaces the Necronomicon's text book with the illustrated edition. */
@Mod.EventBusSubscriber(modid = FieldGuides.ID, value = Dist.CLIENT)
public final class FieldGuidesClient {
    /**
     * Non-null only while openTextEdition is inside setScreen. The finally block clears it even if
     * setScreen throws, so a later open of the same instance is intercepted again.
     */
    private static BookViewScreen textEdition;

    public static void openAoa() {
        Minecraft.getInstance().gui.setScreen(new AoaGuideScreen());
    }

    static void openTextEdition(BookViewScreen screen) {
        textEdition = screen;
        try {
            Minecraft.getInstance().gui.setScreen(screen);
        } finally {
            textEdition = null;
        }
    }

    @SubscribeEvent
    public static void onOpening(ScreenEvent.Opening event) {
        // Identity check, so only the exact instance handed to openTextEdition is exempt.
        if (!(event.getNewScreen() instanceof BookViewScreen screen) || screen == textEdition) {
            return;
        }
        LocalPlayer player = Minecraft.getInstance().player;
        // Evaluated as player == null || (neither hand holds the item), so this returns when there
        // is no player or the Necronomicon is in neither hand.
        if (player == null || !(player.getMainHandItem().getItem() instanceof NativeNecronomiconItem)
                && !(player.getOffhandItem().getItem() instanceof NativeNecronomiconItem)) {
            return;
        }
        // The screen is cast to the mixin accessor interface to read the book's page components.
        List<Component> pages = ((HandbookBookAccess) screen).hexxit26$bookAccess().pages();
        // An empty book, a non-translatable first page or any other key leaves the original screen
        // unchanged.
        if (pages.isEmpty() || !(pages.getFirst().getContents() instanceof TranslatableContents contents)
                || !contents.getKey().equals("book.abyssalcraft.overview")) {
            return;
        }
        try {
            event.setNewScreen(new NecronomiconScreen(screen, contents.getArgs()));
        } catch (RuntimeException exception) {
            LogUtils.getLogger().error("Could not render the illustrated Necronomicon", exception);
        }
    }

    private FieldGuidesClient() {
    }
}
