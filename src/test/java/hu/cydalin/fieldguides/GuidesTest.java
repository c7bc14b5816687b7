/*
 * Runs the jobs of both mods through the stand-in client as the start does: the mods are loaded,
 * items used, screens opened through gui.setScreen, and frames drawn before each input. Window
 * positions are canvas positions plus (40, 17), where a 640×360 GUI puts the canvas at scale 1.
 */
package hu.cydalin.fieldguides;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hu.dmek.aoa.AoaProgressionClient;
import hu.dmek.hexxit26.handbook.HandbookJei;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

import mezz.jei.library.runtime.JeiRuntime;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor.Text;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Every test shares the one client from Minecraft.getInstance and the mods loaded once, so reset
 * clears what a test leaves behind: the open screen, the player's hands and any JEI runtime.
 */
class GuidesTest {
    private static final Minecraft GAME = Minecraft.getInstance();
    /**
     * Opaque ARGB colour drawn for an arrow or button that cannot act; tests compare it exactly
     * with the colour of a drawn text.
     */
    private static final int GREY = 0xFF78665D;

    @BeforeAll
    static void loadMods() throws Exception {
        ModList.load();
    }

    @BeforeEach
    void reset() {
        // Passing null skips the opening event, which the client posts only for a screen that is
        // not null.
        GAME.gui.setScreen(null);
        GAME.player = new LocalPlayer();
        // Guides act as if JEI were not running until a test calls jei.
        HandbookJei.runtime = null;
    }

    private static Item item(String id) {
        return BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
    }

    private static void hold(String id, InteractionHand hand) {
        GAME.player.setItemInHand(hand, new ItemStack(item(id)));
    }

    /**
     * The jei command is expected to leave a runtime in HandbookJei.runtime; the cast lets tests
     * read the shown list that records every JEI request.
     */
    private static JeiRuntime jei(String... types) {
        Main.command("jei " + String.join(" ", types));
        return (JeiRuntime) HandbookJei.runtime;
    }

    /** Sends a command that takes a window position, given in canvas coordinates. */
    private static void at(String command, int x, int y) {
        // Canvas (20, 52) becomes "click 60 69"; commands written out in full, such as "click 400
        // 117", already use window positions.
        Main.command(command + ' ' + (x + 40) + ' ' + (y + 17));
    }

    /** Draws a frame with the mouse at a canvas position and answers every text drawn. */
    private static String drawn(int x, int y) {
        at("move", x, y);
        // Texts are joined with single spaces in drawing order, so one contains check can span
        // neighbouring labels, as the AoA sidebar check does.
        return Main.frame.texts.stream().map(Text::text).collect(Collectors.joining(" "));
    }

    private static String drawn() {
        return drawn(0, 0);
    }

    private static int colour(String label) {
        // Takes the first match in drawing order; a label that was not drawn makes orElseThrow
        // throw NoSuchElementException.
        return Main.frame.texts.stream().filter(text -> text.text().startsWith(label)).findFirst().orElseThrow().color();
    }

    /** The heading of the page in the last frame. */
    private static String heading() {
        // Window (200, 75) is canvas (160, 58); both coordinates must match exactly.
        return Main.frame.texts.stream().filter(text -> text.x() == 200 && text.y() == 75).findFirst().orElseThrow().text();
    }

    private static Screen screen() {
        return GAME.gui.screen;
    }

    private static AoaGuideScreen openAoa() {
        hold("elisonfieldguides:aoa_handbook", InteractionHand.MAIN_HAND);
        Main.command("use");
        return assertInstanceOf(AoaGuideScreen.class, screen());
    }

    private static void openNecronomicon() {
        // The numbers 3, 120 and 5 come back in the illustrated book as knowledge, potential
        // energy and rituals known.
        hold("abyssalcraft:necronomicon", InteractionHand.MAIN_HAND);
        Main.command("book book.abyssalcraft.overview 3 120 5");
    }

    /** Stacks to one and is listed in the tools-and-utilities tab alone. */
    private static void assertToolsTabHandbook(Item handbook) {
        assertEquals(1, handbook.properties.maxStackSize);
        // The handbook must be listed in a tab exactly when that tab is tools-and-utilities; the
        // tab id is the failure message.
        ModList.TABS.forEach((tab, items) ->
                assertEquals(tab.equals("minecraft:tools_and_utilities"), items.contains(handbook), tab));
    }

    /** Both sides answer SUCCESS, and only the client opens the guide. */
    private static void assertUseOpensTheGuide(Item handbook) {
        // GAME.level is the client level, so the level built with false is the other side: it
        // answers SUCCESS without opening a screen.
        assertEquals(InteractionResult.SUCCESS, handbook.use(new Level(false), GAME.player, InteractionHand.MAIN_HAND));
        assertNull(screen());
        assertEquals(InteractionResult.SUCCESS, handbook.use(GAME.level, GAME.player, InteractionHand.MAIN_HAND));
        assertInstanceOf(AoaGuideScreen.class, screen());
    }

    @Test
    void fieldGuidesRegistersTheHandbookWithItsAuthorInTheToolsTab() {
        Item handbook = item("elisonfieldguides:aoa_handbook");
        assertToolsTabHandbook(handbook);
        List<Component> lore = new ItemStack(handbook).get(DataComponents.LORE).lines();
        assertEquals(List.of("Written by Elison"), lore.stream().map(Component::getString).toList());
        assertEquals(ChatFormatting.GRAY, lore.getFirst().getStyle());
    }

    @Test
    void usingTheAoaHandbookOpensTheGuideOnTheClientOnly() {
        assertUseOpensTheGuide(item("elisonfieldguides:aoa_handbook"));
    }

    @Test
    void forgeHandbookLoadsShowsItsAuthorAndOpensTheGuide() {
        Item handbook = item("elisonforgebook:forge_handbook");
        assertToolsTabHandbook(handbook);
        // The author is read as the last tooltip line, so it must follow every other line.
        Component author = Screen.getTooltipFromItem(GAME, new ItemStack(handbook)).getLast();
        assertEquals("Written by Elison", author.getString());
        assertEquals(ChatFormatting.GRAY, author.getStyle());
        assertUseOpensTheGuide(handbook);
    }

    @Test
    void aoaGuideDrawsEachOfItsNinePagesAndNavigates() {
        openAoa();
        List<String> pages = List.of("Getting Started", "Into the Nether", "Portal Frame", "The Realms",
                "Gathering Resources", "Combat", "Workshops", "Magic and Staves", "Work in Progress");
        // Each entry pairs by index with a page and must appear somewhere in that page's frame.
        List<String> layouts = List.of("item.aoa3.worn_book", "item.aoa3.nether_realmstone", "Use the realmstone",
                "Ancient Cavern Face the bosses of old.", "item.aoa3.fragmented_anima_stone", "item.aoa3.penguin_slab",
                "Alchemy handbook recipe", " 24 Heals nearby allies", "Later realms, bosses");
        for (int page = 0; page < pages.size(); page++) {
            String text = drawn();
            assertEquals(pages.get(page), heading());
            assertTrue(text.contains(layouts.get(page)), text);
            assertTrue(text.contains((page + 1) + " / 9"), text);
            // The ninth press, on page 9, leaves the page there.
            Main.command("key right");
        }
        // The sidebar labels must be drawn one after another in this order for the joined text to
        // contain them.
        assertTrue(drawn().contains("Portal Frame Realms Gathering Combat Workshops Magic Work in Progress"));
        // Sidebar rows are 21 apart from canvas y 52, so row 4 is canvas (20, 136), window (60,
        // 153): the fifth page.
        at("click", 20, 52 + 4 * 21);
        drawn();
        assertEquals("Gathering Resources", heading());
        at("click", 530, 11);
        assertNull(screen());
    }

    @Test
    void aoaPagesClampAtBothEndsWhereTheArrowsAreGreyAndDead() {
        openAoa();
        // Both the key and the arrow are tried on the first page; the counter must still read 1 /
        // 9.
        Main.command("key left");
        at("click", 165, 305);
        assertTrue(drawn().contains("1 / 9"));
        assertEquals(GREY, colour("◀"));
        at("click", 520, 305);
        assertTrue(drawn().contains("2 / 9"));
        at("click", 20, 52 + 8 * 21);
        Main.command("key right");
        at("click", 520, 305);
        assertTrue(drawn().contains("9 / 9"));
        assertEquals(GREY, colour("▶"));
        // Leaving the last page by the left arrow shows that only the arrow pointing past an end
        // is dead.
        at("click", 165, 305);
        assertTrue(drawn().contains("8 / 9"));
    }

    @Test
    void hoveringAnItemTileShowsItsTooltip() {
        openAoa();
        // Canvas (360, 100), window (400, 117), is on the first page's bread tile.
        drawn(360, 100);
        assertEquals(List.of("item.minecraft.bread"), Main.frame.tooltip.stream().map(Component::getString).toList());
        // Off the tile the list is empty, so a tooltip set in one frame does not carry into the
        // next.
        drawn(300, 100);
        assertTrue(Main.frame.tooltip.isEmpty());
    }

    @Test
    void theWheelScrollsAnOverflowingBodyOverTheTextColumnOnly() {
        openAoa();
        String top = drawn();
        assertTrue(top.contains("Scroll for more"), top);
        // Scroll takes window positions: (450, 120) is canvas (410, 103), right of the text
        // column, so nothing moves.
        Main.command("scroll 450 120 -1");
        assertEquals(top, drawn());
        // Window (250, 120), canvas (210, 103), is over the text column; one step down scrolls the
        // opening line out of view.
        Main.command("scroll 250 120 -1");
        assertFalse(drawn().contains("Welcome to the Advent"));
        Main.command("scroll 250 120 1");
        assertEquals(top, drawn());
        // The second page fits its column, so the same step changes nothing.
        Main.command("key right");
        String fits = drawn();
        Main.command("scroll 250 120 -1");
        assertEquals(fits, drawn());
    }

    @Test
    void itemTilesAskJeiForRecipesOnALeftClickAndUsesOnARightClick() {
        // No recipe types are needed for showing a stack's recipes or uses.
        JeiRuntime runtime = jei();
        openAoa();
        // Of three clicks on the bread tile, exactly two reach JEI, recipes first.
        Main.command("click 400 117");
        Main.command("click 400 117 3");
        Main.command("click 400 117 2");
        // These two clicks at canvas (20, 75), on the sidebar, neither reach JEI nor change the
        // page, as the heading check shows.
        Main.command("click 60 92 3");
        Main.command("click 60 92 2");
        assertEquals(List.of("recipes of minecraft:bread", "uses of minecraft:bread"), runtime.shown);
        drawn();
        assertEquals("Getting Started", heading());
    }

    @Test
    void jeiCategoryButtonsOpenOnlyTheTypesJeiKnows() {
        openAoa();
        // Row 2 is the Portal Frame page; without a runtime its JEI button text is not drawn.
        at("click", 20, 52 + 2 * 21);
        assertFalse(drawn().contains("Show the portal plan"));
        at("click", 20, 52 + 6 * 21);
        drawn();
        assertEquals(GREY, colour("item.aoa3.infusion_tab"));
        JeiRuntime runtime = jei("aoa3:nether_portal_plan", "aoa3:infusion_table_view", "aoa3:creation_forge_view");
        // These clicks hit the screen opened before JEI started and still reach it, in click
        // order.
        at("click", 400, 100);
        at("click", 400, 148);
        // A guide opened after JEI started draws the portal plan button.
        openAoa();
        at("click", 20, 52 + 2 * 21);
        assertTrue(drawn().contains("Show the portal plan"));
        at("click", 360, 250);
        assertEquals(List.of("types [aoa3:infusion_table_view]", "types [aoa3:creation_forge_view]",
                "types [aoa3:nether_portal_plan]"), runtime.shown);
    }

    @Test
    void theSkillsButtonOpensTheProgressionScreenHandedTheGuide() {
        AoaGuideScreen guide = openAoa();
        // Canvas (300, 305) is the skills button; closing the progression screen restores the same
        // guide object.
        at("click", 300, 305);
        assertInstanceOf(AoaProgressionClient.ProgressionScreen.class, screen()).onClose();
        assertSame(guide, screen());
    }

    @Test
    void theNecronomiconReplacesItsBookWithTheIllustratedEdition() {
        hold("abyssalcraft:necronomicon", InteractionHand.OFF_HAND);
        Main.command("book book.abyssalcraft.overview 3 120 5");
        assertInstanceOf(NecronomiconScreen.class, screen());
        assertTrue(drawn().contains("Knowledge: 3. Potential energy: 120. Rituals known: 5."));
        // Canvas (360, 250) opens The Altar page, whose grid note must be one whole text.
        at("click", 360, 250);
        drawn();
        assertEquals("The Altar", heading());
        assertTrue(Main.frame.texts.stream().anyMatch(text -> text.text().equals("Shaded cells must stay clear")));
        Main.command("key right");
        assertTrue(drawn().contains("Pedestal Container Shoggoth"));
        assertEquals("Energy Pedestal", heading());
    }

    @Test
    void otherBooksAndHandsKeepTheBookScreen() {
        Main.command("book book.abyssalcraft.overview 3 120 5");
        assertInstanceOf(BookViewScreen.class, screen());
        hold("abyssalcraft:necronomicon", InteractionHand.MAIN_HAND);
        Main.command("book book.abyssalcraft.other 3 120 5");
        assertInstanceOf(BookViewScreen.class, screen());
        // Setting a book screen directly, empty or with the overview id as its only page, keeps
        // the plain screen.
        GAME.gui.setScreen(new BookViewScreen(new BookViewScreen.BookAccess(List.of())));
        assertInstanceOf(BookViewScreen.class, screen());
        GAME.gui.setScreen(new BookViewScreen(new BookViewScreen.BookAccess(List.of(Component.literal("book.abyssalcraft.overview")))));
        assertInstanceOf(BookViewScreen.class, screen());
        // With no player the command leaves the plain book and throws nothing.
        GAME.player = null;
        Main.command("book book.abyssalcraft.overview 3 120 5");
        assertInstanceOf(BookViewScreen.class, screen());
    }

    @Test
    void aNecronomiconThatCannotBeBuiltIsLoggedAndTheBookStays() {
        // Standard error is restored in finally, so a failing command cannot leave later tests
        // writing into this buffer.
        PrintStream err = System.err;
        var log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            hold("abyssalcraft:necronomicon", InteractionHand.MAIN_HAND);
            // Only two numbers follow the book id, against three in the working command.
            Main.command("book book.abyssalcraft.overview 3 120");
        } finally {
            System.setErr(err);
        }
        assertInstanceOf(BookViewScreen.class, screen());
        assertTrue(log.toString().contains("Could not render the illustrated Necronomicon"), log.toString());
    }

    @Test
    void theTextEditionShowsThePlainBookOnceOnly() {
        openNecronomicon();
        at("click", 270, 305);
        BookViewScreen book = assertInstanceOf(BookViewScreen.class, screen());
        assertTrue(drawn().contains("book.abyssalcraft.overview"));
        // Setting the same plain screen again brings the illustrated edition back, so the plain
        // one passes a single time.
        GAME.gui.setScreen(book);
        assertInstanceOf(NecronomiconScreen.class, screen());
    }

    @Test
    void theRitualButtonWorksOnlyWhileJeiRuns() {
        openNecronomicon();
        drawn();
        assertEquals(GREY, colour("Ritual recipes"));
        JeiRuntime runtime = jei("abyssalcraft:ritual");
        // Canvas (400, 305) is the ritual button; the screen opened before JEI started, yet the
        // click reaches it.
        at("click", 400, 305);
        assertEquals(List.of("types [abyssalcraft:ritual]"), runtime.shown);
    }

    @Test
    void ritualsMergeInOrderAndFollowTheirRecords() {
        JeiRuntime runtime = jei();
        openNecronomicon();
        at("click", 20, 52 + 2 * 21);
        String pedestal = drawn();
        // Energy 400 matches NativeEnergyProgression's record, not the 300 of
        // NativeOriginalRituals; tier numbers match each realm's place in NativeEnergyTier counted
        // from 1.
        assertTrue(pedestal.contains("Book tier 1. Energy: 400 PE. Worlds: Overworld (tier 1), Abyssal Wasteland (tier 2)."), pedestal);
        assertFalse(pedestal.contains("Leave the altar empty.") || pedestal.contains("keeps the energy"), pedestal);
        Main.command("key right");
        String container = drawn();
        assertEquals("Energy Container", heading());
        // The container record names PotEnergy among inherited tags, which brings the kept-energy
        // note.
        assertTrue(container.contains("Book tier 2. Energy: 1000 PE. Worlds: Dreadlands (tier 3).  The result keeps the energy it held."), container);
        // Canvas (365, 265) is the result tile; its stack string carries the dreadlands dimension.
        at("click", 365, 265);
        assertEquals(List.of("recipes of abyssalcraft:energycontainer{dimension=dreadlands}"), runtime.shown);
        Main.command("key right");
        String summon = drawn();
        assertTrue(summon.contains("Energy: 1250.5 PE. Worlds: Overworld (tier 1), Abyssal Wasteland (tier 2).  Leave the altar empty."), summon);
        assertTrue(summon.contains("Summons entity.abyssalcraft.sh"), summon);
        Main.command("key right");
        assertEquals("Summon a Shoggoth", heading());
    }

    @Test
    void guideItemsRefuseAnUnknownId() {
        assertThrows(IllegalArgumentException.class, () -> GuideScreen.item("aoa3:no_such_item"));
    }
}
