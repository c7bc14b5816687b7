// Stand-in for Forge's ScreenEvent: Opening is posted before a screen opens, and a listener may
// replace the screen.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class ScreenEvent {
    public static final class Opening extends ScreenEvent {
        public static final EventBus<Opening> BUS = new EventBus<>();

        private Screen newScreen;

        public Opening(Screen screen) {
            newScreen = screen;
        }

        public Screen getNewScreen() {
            return newScreen;
        }

        public void setNewScreen(Screen screen) {
            newScreen = screen;
        }
    }
}
