// Stand-in for Minecraft's ChatFormatting: the text colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GRAY(0xFFAAAAAA);

    public final int color;

    ChatFormatting(int color) {
        this.color = color;
    }
}
