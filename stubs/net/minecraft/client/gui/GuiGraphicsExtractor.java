// Stand-in for the game's GUI drawing: paints into an image through a JOML pose (an item is a
// plain square) and keeps each text it drew with its position, and the tooltip, for reading.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public final class GuiGraphicsExtractor {
    public record Text(String text, int x, int y, int color) {
    }

    public final BufferedImage image;
    public final List<Text> texts = new ArrayList<>();
    public List<Component> tooltip = List.of();
    private final Graphics2D graphics;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(4);

    public GuiGraphicsExtractor(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    private Vector2f at(int x, int y) {
        return pose.transformPosition(new Vector2f(x, y));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        Vector2f from = at(x1, y1), to = at(x2, y2);
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.round(from.x), Math.round(from.y),
                Math.round(to.x) - Math.round(from.x), Math.round(to.y) - Math.round(from.y));
    }

    /**
     * The shadow flag and the game font are ignored; Minecraft draws a drop shadow when the flag
     * is set.
     */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        Vector2f position = at(x, y);
        texts.add(new Text(text, Math.round(position.x), Math.round(position.y), color));
        graphics.setColor(new Color(color, true));
        graphics.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, Math.round(10 * pose.m00)));
        graphics.drawString(text, position.x, position.y + 8 * pose.m00);
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        text(font, text.text(), x, y, color, shadow);
    }

    public void item(ItemStack stack, int x, int y) {
        fill(x, y, x + 16, y + 16, 0xFF000000 | stack.getItem().toString().hashCode());
    }

    /**
     * Draws nothing, where the game draws a stack's count and durability bar.
     */
    public void itemDecorations(Font font, ItemStack stack, int x, int y) {
    }

    /** Painted at once, since the mod asks for it after everything else in its frame. */
    public void setTooltipForNextFrame(Font font, List<Component> lines, Optional<?> image, ItemStack stack, int x, int y) {
        tooltip = lines;
        int width = lines.stream().mapToInt(line -> font.width(line.getString())).max().orElse(0);
        fill(x + 10, y - 14, x + 18 + width, y - 8 + lines.size() * 11, 0xF0100010);
        for (int i = 0; i < lines.size(); i++) {
            Component line = lines.get(i);
            text(font, line.getString(), x + 14, y - 10 + i * 11,
                    line.getStyle() == null ? 0xFFFFFFFF : line.getStyle().color, false);
        }
    }
}
