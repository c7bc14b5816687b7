// Stand-in for Minecraft's BookViewScreen: shows a book's first page. It implements the pack's
// HandbookBookAccess, as that mixin makes it do in the game.
package net.minecraft.client.gui.screens.inventory;

import hu.dmek.hexxit26.mixin.HandbookBookAccess;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class BookViewScreen extends Screen implements HandbookBookAccess {
    private final BookAccess access;

    public BookViewScreen(BookAccess access) {
        super(Component.literal("Book"));
        this.access = access;
    }

    @Override
    public BookAccess hexxit26$bookAccess() {
        return access;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(extractor, mouseX, mouseY, partialTick);
        int y = 24;
        // Only the first page is wrapped, to the screen width less 16, and drawn; Minecraft's book
        // screen wraps to a fixed page width and has buttons to turn the pages.
        for (FormattedCharSequence line : font.split(access.pages().isEmpty() ? Component.empty()
                : access.pages().getFirst(), width - 16)) {
            extractor.text(font, line, 8, y += 11, 0xFFFFFFFF, false);
        }
    }

    public record BookAccess(List<Component> pages) {
    }
}
