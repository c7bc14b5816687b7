/*
 * Draws every guide on a fixed 560×326 virtual canvas, scaled uniformly to fit the window and
 * centred. Each extractRenderState call rebuilds all per-frame state: it clears hits, tooltip and
 * maxScroll, draws the chrome and navigation, then calls the subclass's drawPage and drawFooter.
 * Those calls register clickable Hits through button and tile and pick the hovered tooltip.
 * Clicks, scrolling and keys rely on the hits, scale, offsets and maxScroll left by the last
 * frame. Page changes go only through select.
 */
package hu.cydalin.fieldguides;

import hu.dmek.hexxit26.handbook.HandbookJei;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/** Fixed-proportion virtual canvas shared by guide pages. */
abstract class GuideScreen extends Screen {
    protected static final String PREFIX = "guide." + FieldGuides.ID + '.';
    protected static final int WIDTH = 560, HEIGHT = 326, TEXT_X = 160, PANEL_X = 356;
    protected static final int BODY_TOP = 85, INK = 0xFF32262C, LIGHT_INK = 0xFFF9EEE2;
    protected static final int TILE = 0xFFE6D9C6, BORDER = 0xFFB49D89;

    /**
     * A rectangle in canvas coordinates with half-open bounds. stack is empty for buttons and
     * holds the item for tiles.
     */
    private record Hit(int x, int y, int w, int h, Runnable action, ItemStack stack) {
        boolean contains(double px, double py) {
            return px >= x && px < x + w && py >= y && py < y + h;
        }
    }
    /**
     * Rebuilt every frame in draw order. mouseClicked stops at the first hit that contains the
     * point.
     */
    private final List<Hit> hits = new ArrayList<>();
    /**
     * Zero until the first frame is drawn; hits is empty then too, so no click can match.
     */
    private float scale, left, top;
    private double mouseX, mouseY;
    /**
     * maxScroll is recomputed by description each frame and stays 0 on pages that never call it,
     * which disables wheel scrolling there.
     */
    private int page, bodyScroll, maxScroll;
    private ItemStack tooltip = ItemStack.EMPTY;

    GuideScreen(Component title) {
        super(title);
    }

    protected abstract List<Component> pageNames();

    protected abstract void drawPage(GuiGraphicsExtractor extractor, int page);

    protected abstract int theme();

    protected Component navigationName(int page) {
        return pageNames().get(page);
    }

    protected void drawFooter(GuiGraphicsExtractor extractor) {
        // Optional implementation-specific control.
    }

    @Override
    public final boolean isPauseScreen() {
        return false;
    }

    protected final void select(int next) {
        // Clamps to a valid page, e.g. with nine pages select(-1) gives 0 and select(9) gives 8.
        // Math.clamp throws if the page list is empty, because max would be below min.
        page = Math.clamp(next, 0, pageNames().size() - 1);
        bodyScroll = 0;
    }

    @Override
    public final void extractRenderState(GuiGraphicsExtractor extractor, int mx, int my, float partialTick) {
        // Fits the canvas inside an 8 px margin without enlarging it. For example, a 400×300
        // window gives min(384/560, 284/326) = 0.686, with a floor of 0.1.
        scale = Math.min(1f, Math.min((width - 16f) / WIDTH, (height - 16f) / HEIGHT));
        scale = Math.max(0.1f, scale);
        // Centres the scaled canvas. Continuing the example, left = (400 − 384.0)/2 = 8.
        left = (width - WIDTH * scale) / 2;
        top = (height - HEIGHT * scale) / 2;
        // Inverse of the translate-then-scale applied below, so hover tests in button and tile
        // work in canvas units.
        mouseX = (mx - left) / scale;
        mouseY = (my - top) / scale;
        hits.clear();
        tooltip = ItemStack.EMPTY;
        maxScroll = 0;
        extractor.fill(0, 0, width, height, 0xA014101A);
        extractor.pose().pushMatrix();
        extractor.pose().translate(left, top);
        extractor.pose().scale(scale, scale);
        extractor.fill(-2, -2, WIDTH + 2, HEIGHT + 2, 0xFF221B20);
        extractor.fill(0, 0, WIDTH, HEIGHT, 0xFFF4EAD8);
        extractor.fill(0, 0, WIDTH, 43, theme());
        extractor.fill(0, 43, TEXT_X - 15, HEIGHT, 0xFFE1D3BF);
        extractor.fill(TEXT_X - 15, 43, TEXT_X - 13, HEIGHT, BORDER);
        extractor.fill(PANEL_X - 10, BODY_TOP, PANEL_X - 9, 280, BORDER);
        extractor.fill(TEXT_X - 6, 292, WIDTH - 13, 293, BORDER);
        text(extractor, title, 13, 16, WIDTH - 65, LIGHT_INK);
        button(extractor, Component.literal("×"), WIDTH - 30, 11, 18, 19, this::onClose, true);

        List<Component> names = pageNames();
        for (int i = 0; i < names.size(); i++) {
            // Navigation rows sit 21 px apart from y=52. Nine pages end at y = 52 + 8·21 + 18 =
            // 238.
            int index = i, y = 52 + i * 21;
            if (i == page) {
                extractor.fill(5, y, 9, y + 18, theme());
            }
            button(extractor, navigationName(i), 11, y, 124, 18, () -> select(index), true);
        }
        // The heading uses pageNames(), while the left navigation uses navigationName(), which may
        // return a shorter label.
        text(extractor, names.get(page), TEXT_X, 58, 379, INK);
        extractor.fill(TEXT_X, 75, WIDTH - 13, 76, BORDER);
        drawPage(extractor, page);
        drawFooter(extractor);
        // At the first or last page the arrow is drawn greyed and is not registered as a hit.
        button(extractor, Component.literal("◀"), TEXT_X, 300, 28, 17, () -> select(page - 1), page > 0);
        text(extractor, Component.literal((page + 1) + " / " + names.size()), 200, 305, 54, INK);
        button(extractor, Component.literal("▶"), 518, 300, 28, 17, () -> select(page + 1), page + 1 < names.size());
        extractor.pose().popMatrix();
        if (!tooltip.isEmpty()) {
            // Drawn after popMatrix using raw window mouse coordinates, so the tooltip is not
            // scaled with the canvas.
            extractor.setTooltipForNextFrame(font, Screen.getTooltipFromItem(minecraft, tooltip),
                    Optional.empty(), tooltip, mx, my);
        }
    }

    protected final void description(GuiGraphicsExtractor extractor, Component body) {
        // Wraps to 175 px and shows 17 lines of 11 px. A 25-line body gives maxScroll 8. Clamping
        // bodyScroll keeps a switch to a shorter body from leaving it past the end.
        List<FormattedCharSequence> lines = font.split(body, 175);
        int lineHeight = 11, maxLines = 17;
        maxScroll = Math.max(0, lines.size() - maxLines);
        bodyScroll = Math.min(bodyScroll, maxScroll);
        for (int i = 0; i < Math.min(maxLines, lines.size() - bodyScroll); i++) {
            extractor.text(font, lines.get(i + bodyScroll), TEXT_X, BODY_TOP + i * lineHeight, INK, false);
        }
        if (maxScroll > 0) {
            // The scroll hint goes at y = 85 + 187 + 4 = 276, below the visible lines.
            text(extractor, label("scroll"), TEXT_X, BODY_TOP + maxLines * lineHeight + 4, 177, INK);
        }
    }

    protected final int wrapped(GuiGraphicsExtractor extractor, Component value, int x, int y, int width) {
        for (FormattedCharSequence line : font.split(value, width)) {
            extractor.text(font, line, x, y, INK, false);
            y += 11;
        }
        // Returns the y just below the last line, 11 px per line, so callers can stack text.
        return y;
    }

    protected final void text(GuiGraphicsExtractor extractor, Component value, int x, int y, int width, int color) {
        // Truncates to the width instead of wrapping.
        extractor.text(font, font.plainSubstrByWidth(value.getString(), width), x, y, color, false);
    }

    protected final void button(GuiGraphicsExtractor extractor, Component label, int x, int y,
            int width, int height, Runnable action, boolean enabled) {
        Hit hit = new Hit(x, y, width, height, action, ItemStack.EMPTY);
        // The hover highlight appears only on enabled buttons.
        extractor.fill(x, y, x + width, y + height, enabled && hit.contains(mouseX, mouseY) ? 0xFFC7B099 : 0xFFD8C8B3);
        text(extractor, label, x + 5, y + (height - 8) / 2, width - 10, enabled ? INK : 0xFF78665D);
        if (enabled) {
            hits.add(hit);
        }
    }

    protected final void tile(GuiGraphicsExtractor extractor, int x, int y, int size, int color, ItemStack stack) {
        extractor.fill(x, y, x + size, y + size, BORDER);
        extractor.fill(x + 1, y + 1, x + size - 1, y + size - 1, color);
        if (stack.isEmpty()) {
            return;
        }
        // Centres the 16 px item icon, e.g. size 26 gives an offset of 5 and size 21 gives 2 after
        // integer division.
        int icon = (size - 16) / 2;
        extractor.item(stack, x + icon, y + icon);
        extractor.itemDecorations(font, stack, x + icon, y + icon);
        // Every non-empty tile becomes clickable. If tiles overlap, the one drawn later takes the
        // tooltip.
        Hit hit = new Hit(x, y, size, size, () -> HandbookJei.show(stack, false), stack);
        hits.add(hit);
        if (hit.contains(mouseX, mouseY)) {
            tooltip = stack;
        }
    }

    protected static Component label(String key, Object... args) {
        return Component.translatable(PREFIX + key, args);
    }

    /**
     * Throws for an unknown id rather than returning an empty stack, so a typo surfaces as soon as
     * the page is drawn.
     */
    protected static ItemStack item(String identifier) {
        Identifier id = Identifier.parse(identifier);
        if (!BuiltInRegistries.ITEM.containsKey(id)) {
            throw new IllegalArgumentException("Unknown guide item " + identifier);
        }
        return new ItemStack(BuiltInRegistries.ITEM.getValue(id));
    }

    @Override
    public final boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Only buttons 1 and 3 consult the hits. Button 1 runs the first containing hit's action.
        // Button 3 skips plain buttons and returns whatever HandbookJei.show reports for the first
        // tile under the cursor.
        if (event.button() == 1 || event.button() == 3) {
            double x = (event.x() - left) / scale, y = (event.y() - top) / scale;
            for (Hit hit : hits) {
                if (!hit.contains(x, y)) continue;
                if (event.button() == 1) {
                    hit.action.run();
                    return true;
                }
                if (!hit.stack.isEmpty()) {
                    return HandbookJei.show(hit.stack, true);
                }
            }
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public final boolean mouseScrolled(double x, double y, double horizontal, double vertical) {
        double guiX = (x - left) / scale;
        // Scrolling only happens over the text column (canvas x 160–345) and only when the body
        // overflows. Elsewhere the event goes to Screen.
        if (guiX >= TEXT_X && guiX < PANEL_X - 10 && maxScroll > 0) {
            bodyScroll = Math.clamp(bodyScroll - (int) Math.signum(vertical) * 3, 0, maxScroll);
            return true;
        }
        return super.mouseScrolled(x, y, horizontal, vertical);
    }

    @Override
    public final boolean keyPressed(KeyEvent event) {
        if (event.key() == 1073741904) { // left arrow
            // Needs no bounds check, because select clamps; at the first or last page the key
            // leaves the page unchanged.
            select(page - 1);
            return true;
        }
        if (event.key() == 1073741903) { // right arrow
            select(page + 1);
            return true;
        }
        return super.keyPressed(event);
    }
}
