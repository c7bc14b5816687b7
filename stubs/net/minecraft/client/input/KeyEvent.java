// Stand-in for Minecraft's KeyEvent: the SDL key code (left arrow 1073741904, right 1073741903).
package net.minecraft.client.input;

public record KeyEvent(int key) {
}
