// Stand-in for Minecraft's MouseButtonEvent: the GUI position and the SDL button (1 left, 3 right).
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
