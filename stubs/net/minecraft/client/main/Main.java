// Stand-in for the game client's start: loads the mods as Forge does, prints what they registered,
// then runs one command a line from standard input (see README). Before each input it draws a
// frame of the open screen, as the game does every frame.
package net.minecraft.client.main;

import hu.dmek.hexxit26.handbook.HandbookJei;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import mezz.jei.library.runtime.JeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;

public final class Main {
    /** The last frame drawn. */
    public static GuiGraphicsExtractor frame;
    private static int mouseX, mouseY;

    /**
     * Unlike the game's Main, the arguments are ignored and no window opens; the mods load first,
     * then the commands run one per line until standard input ends.
     */
    public static void main(String[] args) throws Exception {
        ModList.load();
        for (ModList.ModFile file : ModList.FILES) {
            for (String id : file.modIds()) {
                System.out.println("mod " + id + ": " + BuiltInRegistries.ITEM.entries.values().stream()
                        .filter(item -> item.properties.id.identifier().namespace().equals(id))
                        .map(item -> item + " (stacks to " + item.properties.maxStackSize + ")").toList());
            }
        }
        command("tab minecraft:tools_and_utilities");
        var input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            command(line);
        }
    }

    public static void command(String line) {
        String[] words = line.trim().split("\\s+");
        Minecraft minecraft = Minecraft.getInstance();
        try {
            switch (words[0]) {
                case "tab" -> System.out.println(words[1] + ": " + ModList.TABS.get(words[1]));
                case "hold" -> {
                    Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(words[1]));
                    // The check depends on this stub registry, which answers null for an unknown
                    // id; the game's item registry answers air instead.
                    if (item == null) throw new IllegalArgumentException("unknown item " + words[1]);
                    ItemStack stack = new ItemStack(item);
                    minecraft.player.setItemInHand(words.length > 2 && words[2].equals("off")
                            ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND, stack);
                    Screen.getTooltipFromItem(minecraft, stack).forEach(tip -> System.out.println("  " + tip.getString()
                            + (tip.getStyle() == null ? "" : " [" + tip.getStyle().name().toLowerCase() + "]")));
                }
                case "use" -> {
                    Item item = minecraft.player.getMainHandItem().getItem();
                    // In these stubs an empty hand holds a stack whose item is null, which this
                    // check catches; in the game an empty stack holds air.
                    if (item == null) throw new IllegalStateException("nothing in the main hand");
                    System.out.println("server: " + item.use(new Level(false), minecraft.player, InteractionHand.MAIN_HAND)
                            + ", client: " + item.use(minecraft.level, minecraft.player, InteractionHand.MAIN_HAND));
                    printScreen();
                }
                case "book" -> {
                    minecraft.gui.setScreen(new BookViewScreen(new BookViewScreen.BookAccess(List.of(
                            Component.translatable(words[1], (Object[]) Arrays.copyOfRange(words, 2, words.length))))));
                    printScreen();
                }
                case "move" -> {
                    mouseX = Integer.parseInt(words[1]);
                    mouseY = Integer.parseInt(words[2]);
                    draw();
                    printScreen();
                }
                case "click" -> {
                    int button = words.length > 3 ? Integer.parseInt(words[3]) : 1;
                    draw().mouseClicked(new MouseButtonEvent(Double.parseDouble(words[1]), Double.parseDouble(words[2]), button), false);
                    printScreen();
                }
                case "scroll" -> {
                    draw().mouseScrolled(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0, Double.parseDouble(words[3]));
                    printScreen();
                }
                case "key" -> {
                    int key = switch (words[1]) {
                        case "left" -> 1073741904;
                        case "right" -> 1073741903;
                        default -> Integer.parseInt(words[1]);
                    };
                    draw().keyPressed(new KeyEvent(key));
                    printScreen();
                }
                case "draw" -> {
                    draw();
                    ImageIO.write(frame.image, "png", new File(words[1]));
                    frame.texts.forEach(text -> System.out.println("  text " + text.x() + "," + text.y() + " " + text.text()));
                    frame.tooltip.forEach(tip -> System.out.println("  tooltip " + tip.getString()));
                }
                case "jei" -> {
                    HandbookJei.runtime = new JeiRuntime(Arrays.stream(words, 1, words.length).map(Identifier::parse).toList());
                    System.out.println("JEI started");
                }
                case "size" -> {
                    minecraft.guiWidth = Integer.parseInt(words[1]);
                    minecraft.guiHeight = Integer.parseInt(words[2]);
                    if (minecraft.gui.screen != null) minecraft.gui.screen.init(minecraft, minecraft.guiWidth, minecraft.guiHeight);
                    System.out.println("size " + minecraft.guiWidth + "x" + minecraft.guiHeight);
                }
                default -> System.out.println("unknown command: " + line);
            }
        } catch (RuntimeException | IOException exception) {
            System.out.println("error: " + exception);
        }
    }

    /** Draws a frame of the open screen at the mouse position; answers the screen. */
    private static Screen draw() {
        Minecraft minecraft = Minecraft.getInstance();
        Screen screen = minecraft.gui.screen;
        if (screen == null) throw new IllegalStateException("no screen is open");
        frame = new GuiGraphicsExtractor(minecraft.guiWidth, minecraft.guiHeight);
        screen.extractRenderState(frame, mouseX, mouseY, 0);
        return screen;
    }

    private static void printScreen() {
        Screen screen = Minecraft.getInstance().gui.screen;
        System.out.println("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName() + " " + screen.getTitle().getString()));
    }
}
