// Stand-in for the AoA port's progression client: a plain skills screen that shows its title and
// the screen it was handed, and closing it returns there.
package hu.dmek.aoa;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class AoaProgressionClient {
    public static final class ProgressionScreen extends Screen {
        private final Screen previous;

        public ProgressionScreen(Screen previous) {
            super(Component.literal("Skills"));
            this.previous = previous;
        }

        @Override
        public void extractRenderState(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
            super.extractRenderState(extractor, mouseX, mouseY, partialTick);
            extractor.text(font, "Back to: " + previous.getTitle().getString(), 8, 24, 0xFFFFFFFF, false);
        }

        @Override
        public void onClose() {
            minecraft.gui.setScreen(previous);
        }
    }
}
