/*
 * Renders a nine-page illustrated handbook on top of GuideScreen. PAGES fixes the page order, each
 * page's translation-key stem and its icon ids. drawPage always draws the scrolling body text
 * first, then dispatches on the key to one layout helper. Every icon id goes through item(), which
 * throws for an unregistered id, so a bad id in these tables fails while that page renders. JEI
 * buttons route through showCategory, which does nothing when the runtime or the recipe type is
 * absent. The footer switches to the progression screen, handing it this screen.
 */
package hu.cydalin.fieldguides;

import hu.dmek.aoa.AoaProgressionClient;
import hu.dmek.aoa.FiniteStaffCharges;
import hu.dmek.aoa.portal.OriginalPortalFrame;
import hu.dmek.hexxit26.handbook.HandbookJei;

import java.util.List;
import java.util.Map;

import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/** Interactive guide for the AoA handbook. */
final class AoaGuideScreen extends GuideScreen {
    /**
     * The key is the stem for the "aoa.<key>.title", ".body" and ".nav" labels. The icons are item
     * ids that the page's layout helper reads in list order.
     */
    private record Page(String key, List<String> icons) {
    }
    /**
     * A page's position in this list is the page number GuideScreen passes back to drawPage and
     * navigationName. realms() reads exactly four icons and workshops() pairs its icons with two
     * view keys. The empty lists belong to layouts that never read icons.
     */
    private static final List<Page> PAGES = List.of(
            new Page("start", List.of("minecraft:bread", "aoa3:worn_book", "aoa3:blank_realmstone")),
            new Page("nether", List.of("aoa3:blank_realmstone", "minecraft:lava_bucket", "aoa3:nether_realmstone")),
            new Page("frame", List.of()),
            new Page("realms", List.of("aoa3:deeplands_realmstone", "aoa3:crystevia_realmstone", "aoa3:immortallis_realmstone", "aoa3:ancient_cavern_realmstone")),
            new Page("gather", List.of("aoa3:runium_ore", "minecraft:oak_log", "minecraft:fishing_rod", "aoa3:fragmented_anima_stone")),
            new Page("combat", List.of("minecraft:iron_sword", "minecraft:shield", "aoa3:penguin_slab")),
            new Page("workshops", List.of("aoa3:infusion_table", "aoa3:creation_forge")),
            new Page("magic", List.of()),
            new Page("work_in_progress", List.of()));
    /**
     * magic() draws these top to bottom, 36 px apart starting at y=101, so five staves reach
     * y=245.
     */
    private static final List<FiniteStaffCharges.Staff> GUIDE_STAVES = List.of(
            FiniteStaffCharges.Staff.CRYSTAL, FiniteStaffCharges.Staff.CRYSTON,
            FiniteStaffCharges.Staff.METEOR, FiniteStaffCharges.Staff.FIRE, FiniteStaffCharges.Staff.CRYSTIK);
    /**
     * Keys are positions from OriginalPortalFrame.PATTERN, with x running -2..2 and y counting
     * upward. frame() draws any pattern position missing here, other than the origin, as stone.
     */
    private static final Map<BlockPos, String> SAMPLE_RUNES = Map.of(
            new BlockPos(-2, 5, 0), "travel",
            new BlockPos(2, 5, 0), "reality",
            new BlockPos(-2, 2, 0), "space",
            new BlockPos(2, 2, 0), "direction");

    /**
     * Built once per instance, so pageNames() returns the same list every frame and index i always
     * matches PAGES.get(i).
     */
    private final List<Component> names = PAGES.stream()
            .map(page -> label("aoa." + page.key + ".title")).toList();
    /**
     * Evaluated once when the screen is constructed. If the JEI runtime or the plan type appears
     * later, the frame button stays hidden until the screen is reopened.
     */
    private final boolean planAvailable = HandbookJei.runtime != null && HandbookJei.runtime.getRecipeManager()
            .getRecipeType(Identifier.parse("aoa3:nether_portal_plan")).isPresent();

    AoaGuideScreen() {
        super(Component.translatable("item.elisonfieldguides.aoa_handbook"));
    }

    @Override
    protected List<Component> pageNames() {
        return names;
    }

    @Override
    protected int theme() {
        return 0xFF4B2B5B;
    }

    @Override
    protected Component navigationName(int page) {
        // Only these three pages have a separate navigation label. The rest fall back to the page
        // title from pageNames().
        String key = PAGES.get(page).key;
        return switch (key) {
            case "realms", "gather", "magic" -> label("aoa." + key + ".nav");
            default -> super.navigationName(page);
        };
    }

    @Override
    protected void drawPage(GuiGraphicsExtractor extractor, int page) {
        Page content = PAGES.get(page);
        // Every page gets the scrolling body text in the left column. Calling description here
        // also recomputes maxScroll for this frame.
        description(extractor, label("aoa." + content.key + ".body"));
        switch (content.key) {
            case "frame" -> frame(extractor);
            case "realms" -> realms(extractor, content.icons);
            case "workshops" -> workshops(extractor, content.icons);
            case "magic" -> magic(extractor);
            case "work_in_progress" -> wrapped(extractor, label("aoa.wip.list"), PANEL_X, 94, 182);
            // The start, nether, gather and combat pages use the generic icon list.
            default -> itemList(extractor, content.icons);
        }
    }

    private void itemList(GuiGraphicsExtractor extractor, List<String> icons) {
        // Rows step 42 px from y=93, so four icons place the last row at y=219. Each name wraps to
        // 149 px to the right of its tile.
        int y = 93;
        for (String icon : icons) {
            ItemStack stack = item(icon);
            tile(extractor, PANEL_X, y, 26, TILE, stack);
            wrapped(extractor, stack.getHoverName(), 390, y + 6, 149);
            y += 42;
        }
    }

    private void frame(GuiGraphicsExtractor extractor) {
        // Cells are 21 px. The background is a 3×4 grid at cell columns 1–3 and rows 1–4, which
        // covers the frame's inner area.
        int originX = 359, originY = 103, cell = 21;
        text(extractor, label("aoa.frame.view"), originX, 87, 181, INK);
        for (int y = 1; y <= 4; y++) {
            for (int x = 1; x <= 3; x++) {
                tile(extractor, originX + x * cell, originY + y * cell, cell, 0xFFB49AC7, ItemStack.EMPTY);
            }
        }
        for (BlockPos pattern : OriginalPortalFrame.PATTERN) {
            String rune = SAMPLE_RUNES.get(pattern);
            String icon = pattern.equals(BlockPos.ZERO) ? "aoa3:carved_rune_power"
                    : rune != null ? "aoa3:carved_rune_" + rune : "minecraft:stone";
            // Pattern x maps to column x+2 and pattern y to row 5−y, because frame y counts up
            // while screen y counts down. For example, (-2,5,0) lands at (359,103), (2,2,0) at
            // (443,166), and the origin at column 2, row 5, which is (401,208), just below the
            // background grid.
            tile(extractor, originX + (pattern.getX() + 2) * cell, originY + (5 - pattern.getY()) * cell,
                    cell, pattern.equals(BlockPos.ZERO) ? 0xFFCEB581 : TILE, item(icon));
        }
        tile(extractor, originX + 129, originY + 31, 26, TILE, item("aoa3:nether_realmstone"));
        wrapped(extractor, label("aoa.frame.side"), originX + 114, originY + 66, 72);
        // Drawn only when the plan recipe type was found when the screen was constructed.
        if (planAvailable) {
            button(extractor, label("aoa.frame.jei"), PANEL_X, 247, 185, 21,
                    () -> showCategory("aoa3:nether_portal_plan"), true);
        }
    }

    private void realms(GuiGraphicsExtractor extractor, List<String> icons) {
        // These keys line up with the four realm icons by index. A page with fewer than four icons
        // would throw IndexOutOfBoundsException at icons.get(i).
        List<String> keys = List.of("deeplands", "crystevia", "immortallis", "ancient_cavern");
        for (int i = 0; i < keys.size(); i++) {
            // Rows sit 47 px apart at y = 90, 137, 184 and 231.
            int y = 90 + i * 47;
            tile(extractor, PANEL_X, y, 26, TILE, item(icons.get(i)));
            text(extractor, label("aoa.realm." + keys.get(i) + ".title"), 389, y, 148, INK);
            wrapped(extractor, label("aoa.realm." + keys.get(i) + ".task"), 389, y + 12, 151);
        }
    }

    private void workshops(GuiGraphicsExtractor extractor, List<String> icons) {
        List<String> keys = List.of("infusion_table_view", "creation_forge_view");
        // The loop is bounded by icons, not keys, so a third icon would index past the two view
        // keys.
        for (int i = 0; i < icons.size(); i++) {
            int y = 95 + i * 48;
            ItemStack stack = item(icons.get(i));
            tile(extractor, PANEL_X, y, 26, TILE, stack);
            String category = "aoa3:" + keys.get(i);
            // Unlike planAvailable, this check runs every frame, so the button becomes clickable
            // as soon as the JEI type exists. While disabled it is drawn but never registered as a
            // hit.
            boolean present = HandbookJei.runtime != null && HandbookJei.runtime.getRecipeManager()
                    .getRecipeType(Identifier.parse(category)).isPresent();
            button(extractor, stack.getHoverName(), 389, y + 3, 153, 20, () -> showCategory(category), present);
        }
        // A static recipe row (book + glass bottle → alchemy handbook) drawn at fixed coordinates
        // with no click actions beyond the item tiles.
        text(extractor, label("aoa.workshops.alchemy_label"), PANEL_X, 198, 185, INK);
        tile(extractor, PANEL_X, 218, 26, TILE, item("minecraft:book"));
        text(extractor, Component.literal("+"), 388, 226, 10, INK);
        tile(extractor, 402, 218, 26, TILE, item("minecraft:glass_bottle"));
        text(extractor, Component.literal("→"), 436, 226, 15, INK);
        tile(extractor, 459, 218, 26, 0xFFE3CCA4, item("aoa3:alchemy_handbook"));
    }

    private void magic(GuiGraphicsExtractor extractor) {
        text(extractor, label("aoa.magic.capacity"), 451, BODY_TOP, 88, INK);
        for (int i = 0; i < GUIDE_STAVES.size(); i++) {
            FiniteStaffCharges.Staff staff = GUIDE_STAVES.get(i);
            // item() throws unless "aoa3:" plus staff.id is a registered item. The same id also
            // keys the effect label.
            ItemStack stack = item("aoa3:" + staff.id);
            int y = 101 + i * 36;
            tile(extractor, PANEL_X, y, 25, TILE, stack);
            text(extractor, stack.getHoverName(), 387, y + 1, 119, INK);
            // The number shown is the staff's defaultCharges, right-aligned under the capacity
            // heading at x=451–539.
            text(extractor, Component.literal(Integer.toString(staff.defaultCharges)), 517, y + 1, 22, INK);
            text(extractor, label("aoa.magic.effect." + staff.id), 387, y + 13, 147, INK);
        }
    }

    @Override
    protected void drawFooter(GuiGraphicsExtractor extractor) {
        // Sits 79 px left of the panel on the same row as the page arrows (y=300). It is always
        // enabled.
        button(extractor, label("aoa.skills_button"), PANEL_X - 79, 300, 204, 17,
                () -> minecraft.gui.setScreen(new AoaProgressionClient.ProgressionScreen(this)), true);
    }

    /**
     * Does nothing when JEI has no runtime or does not know the category. Otherwise it opens the
     * recipes GUI filtered to that single type.
     */
    private void showCategory(String category) {
        IJeiRuntime runtime = HandbookJei.runtime;
        if (runtime == null) {
            return;
        }
        runtime.getRecipeManager().getRecipeType(Identifier.parse(category))
                .ifPresent(type -> runtime.getRecipesGui().showTypes(List.of(type)));
    }
}
