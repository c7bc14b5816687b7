// Stand-in for the Minecraft client: one instance with a GUI size, a font, the player, a
// client-side level and the open screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ScreenEvent;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Gui gui = new Gui();
    public final Font font = new Font();
    public final Level level = new Level(true);
    public LocalPlayer player = new LocalPlayer();
    public int guiWidth = 640, guiHeight = 360;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public final class Gui {
        public Screen screen;

        /** Posts ScreenEvent.Opening, then initialises the screen it ends with and makes it current. */
        public void setScreen(Screen next) {
            if (next != null) {
                var opening = new ScreenEvent.Opening(next);
                ScreenEvent.Opening.BUS.post(opening);
                next = opening.getNewScreen();
                next.init(Minecraft.this, guiWidth, guiHeight);
            }
            screen = next;
        }
    }
}
