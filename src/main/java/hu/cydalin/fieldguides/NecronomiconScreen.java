/*
 * Builds a guide-book screen for altar rituals whose data is read from JSON once, when the screen
 * is constructed. The constructor fixes the page list in this order: an intro page, an altar page,
 * then one page per ritual. Ritual page n therefore maps to rituals.get(n - 2) in both
 * navigationName and drawPage. Ritual records are merged in this order:
 * NativeOriginalRituals.RULES, then the energy-progression rituals, which replace an entry with
 * the same id, then a JSON resource inside the abyssalcraft mod file, which only adds ids not yet
 * seen. Drawing lays out a 9x9 tile grid centred on the altar and fills the pedestals and the
 * centre with each ritual's items.
 */
package hu.cydalin.fieldguides;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import hu.dmek.abyssal.forge.NativeEnergyBankBlock;
import hu.dmek.abyssal.forge.NativeEnergyProgression;
import hu.dmek.abyssal.forge.NativeEnergyTier;
import hu.dmek.abyssal.forge.NativeOriginalRituals;
import hu.dmek.abyssal.forge.NativeRitualGeometry;
import hu.dmek.hexxit26.handbook.HandbookJei;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraftforge.fml.ModList;

final class NecronomiconScreen extends GuideScreen {
    /**
     * GRID_X and GRID_Y are the pixel origin of the diagram, and each cell is STEP pixels wide;
     * for example, x = -4 maps to 360 and x = 4 maps to 360 + 8 * 19 = 512.
     */
    private static final int GRID_X = 360;
    private static final int GRID_Y = 102;
    private static final int STEP = 19;
    /**
     * Passed to tile as the fill value for pedestal cells, while CENTER_SLOT is used for the altar
     * centre and the result tile.
     */
    private static final int PEDESTAL_SLOT = 0xFFD0DBBF;
    private static final int CENTER_SLOT = 0xFFE6C690;

    /**
     * The tier is the book tier shown for this dimension, taken as the higher of the ritual's book
     * type and the dimension's own requirement.
     */
    private record Realm(String id, int tier) {}

    /**
     * key is the id path used to build translation keys, and offerings are indexed by pedestal
     * order; an empty center means no sacrifice, and an empty result means the summon text is
     * shown instead.
     */
    private record Ritual(
            String key,
            int tier,
            float pe,
            List<ItemStack> offerings,
            ItemStack center,
            ItemStack result,
            Component summon,
            List<Realm> worlds,
            boolean retainsEnergy
    ) {}

    private final BookViewScreen original;
    /**
     * Holds exactly three values, which become the arguments of the intro body text.
     */
    private final Object[] status;
    private final List<Ritual> rituals;
    private final List<Component> names;

    /**
     * Throws IllegalArgumentException unless exactly three status fields are given; loadRituals
     * can also throw UncheckedIOException, so a read failure aborts construction.
     */
    NecronomiconScreen(BookViewScreen original, Object[] fields) {
        super(Component.literal("Necronomicon"));
        this.original = original;
        if (fields.length != 3) {
            throw new IllegalArgumentException("Unexpected Necronomicon status fields");
        }
        // The array is cloned so that reassigning slots in the caller's array does not change what
        // the intro shows.
        this.status = fields.clone();
        this.rituals = loadRituals();
        var list = new ArrayList<Component>();
        list.add(label("necro.intro.title"));
        list.add(label("necro.altar.title"));
        rituals.forEach(ritual -> list.add(ritualTitle(ritual)));
        // The page count is always 2 + rituals.size(), because one title is added per ritual.
        this.names = List.copyOf(list);
    }

    @Override
    protected List<Component> pageNames() {
        return names;
    }

    @Override
    protected int theme() {
        return 0xFF2E463E;
    }

    @Override
    protected Component navigationName(int page) {
        // Pages 0 and 1 use the base class name, while ritual pages use a separate ".nav"
        // translation key.
        if (page < 2) return super.navigationName(page);
        Ritual ritual = rituals.get(page - 2);
        return label("necro.ritual." + ritual.key + ".nav");
    }

    @Override
    protected void drawPage(GuiGraphicsExtractor graphics, int page) {
        if (page == 0) {
            description(graphics, label("necro.intro.body", status[0], status[1], status[2]));
            List<String> items = List.of("abyssalcraft:cthulhustatue", "abyssalcraft:energycollector",
                    "abyssalcraft:energycontainer");
            for (int index = 0; index < items.size(); index++) {
                // Rows are 47 pixels apart, giving y = 95, 142 and 189 for the three items.
                int y = 95 + index * 47;
                ItemStack stack = item(items.get(index));
                tile(graphics, 359, y, 27, TILE, stack);
                wrapped(graphics, stack.getHoverName(), 393, y + 7, 147);
            }
            button(graphics, label("necro.altar.title"), 359, 242, 180, 22, () -> select(1), true);
            return;
        }
        if (page == 1) {
            description(graphics, label("necro.altar.body"));
            // A null ritual makes the diagram show the bare altar layout with cobblestone
            // pedestals and the clearance area.
            diagram(graphics, null);
            text(graphics, label("necro.altar.legend"), GRID_X, 278, 183, INK);
            return;
        }
        Ritual ritual = rituals.get(page - 2);
        MutableComponent worlds = Component.empty();
        for (Realm realm : ritual.worlds) {
            // The first append adds a sibling, so every later realm is preceded by ", ".
            if (!worlds.getSiblings().isEmpty()) worlds.append(", ");
            // Only the path of the realm id picks the translation key, so "mod:name" becomes
            // "necro.world.name".
            worlds.append(label("necro.world.tier", label("necro.world." + Identifier.parse(realm.id).getPath()),
                    realm.tier));
        }
        // number drops a trailing ".0", so 5.0 energy shows as "5".
        MutableComponent body = label("necro.ritual.body", ritual.tier, number(ritual.pe), worlds).copy();
        if (ritual.retainsEnergy) body.append("\n\n").append(label("necro.ritual.retains"));
        if (ritual.center.isEmpty()) body.append("\n\n").append(label("necro.ritual.center_empty"));
        description(graphics, body);
        diagram(graphics, ritual);
        int resultY = 260;
        if (!ritual.result.isEmpty()) {
            tile(graphics, GRID_X, resultY, 24, CENTER_SLOT, ritual.result);
            text(graphics, ritual.result.getHoverName(), 392, resultY + 8, 151, INK);
        } else {
            text(graphics, label("necro.ritual.summon", ritual.summon), GRID_X, resultY + 8, 182, INK);
        }
    }

    // Draws the 9x9 altar layout; without a ritual it shows the cobblestone pedestals and the clearance area.
    private void diagram(GuiGraphicsExtractor graphics, Ritual ritual) {
        // The heading key depends on whether a ritual is given, so the altar page and the ritual
        // pages share one layout.
        text(graphics, label(ritual == null ? "necro.altar.top" : "necro.ritual.top"), GRID_X, 86, 185, INK);
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                BlockPos position = new BlockPos(x, 0, z);
                // indexOf returns -1 for any position that is not a pedestal, and a non-negative
                // index selects the matching entry in offerings.
                int pedestal = NativeRitualGeometry.PEDESTALS.indexOf(position);
                if (position.equals(BlockPos.ZERO) || pedestal >= 0) {
                    // At the origin, when it is not a pedestal, the index is -1, so ingredient
                    // returns the ritual's centre item.
                    ItemStack stack = ingredient(ritual, pedestal);
                    tile(graphics, gridX(x), gridY(z), STEP, position.equals(BlockPos.ZERO)
                            ? CENTER_SLOT : PEDESTAL_SLOT, stack);
                } else if (ritual == null && NativeRitualGeometry.CLEARANCE.contains(position)) {
                    // Clearance cells are filled one pixel short on each side to leave a gap
                    // between cells, and only on the altar page.
                    graphics.fill(gridX(x), gridY(z), gridX(x) + STEP - 1, gridY(z) + STEP - 1, TILE);
                }
            }
        }
    }

    /**
     * With no ritual, every cell, the centre included, shows cobblestone; a pedestal beyond the
     * end of the offerings list shows an empty tile.
     */
    private ItemStack ingredient(Ritual ritual, int pedestal) {
        if (ritual == null) return item("minecraft:cobblestone");
        if (pedestal < 0) return ritual.center;
        return pedestal < ritual.offerings.size() ? ritual.offerings.get(pedestal) : ItemStack.EMPTY;
    }

    @Override
    protected void drawFooter(GuiGraphicsExtractor graphics) {
        button(graphics, label("necro.text_edition"), 265, 300, 120, 17,
                () -> FieldGuidesClient.openTextEdition(original), true);
        // The JEI button is enabled only while HandbookJei.runtime is non-null.
        button(graphics, label("necro.jei"), 393, 300, 111, 17,
                HandbookJei::rituals, HandbookJei.runtime != null);
    }

    private static int gridX(int x) {
        return GRID_X + (x + 4) * STEP;
    }

    private static int gridY(int z) {
        return GRID_Y + (z + 4) * STEP;
    }

    private static Component ritualTitle(Ritual ritual) {
        return label("necro.ritual." + ritual.key);
    }

    private static String number(float value) {
        // Values outside the int range saturate when cast and so fail the comparison; for example,
        // 1e10f gives "1.0E10", while 2.5f gives "2.5".
        return value == (int) value ? Integer.toString((int) value) : Float.toString(value);
    }

    private static List<Ritual> loadRituals() {
        var mod = ModList.getModFileById("abyssalcraft").getFile();
        JsonObject data;
        try (var reader = Files.newBufferedReader(mod.findResource(
                "META-INF", "abyssal-jei-native-projection.json"))) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        // Used as the dimension list for any ritual that has no "dimension" field.
        List<String> realms = data.getAsJsonArray("available_realms").asList().stream()
                .map(value -> value.getAsString()).toList();
        // LinkedHashMap keeps first-insertion order, so a replaced entry stays at its original
        // position in the page order.
        var records = new LinkedHashMap<String, JsonObject>();
        records.put(NativeOriginalRituals.RULES.get("id").getAsString(), NativeOriginalRituals.RULES);
        for (JsonElement value : NativeEnergyProgression.RULES.getAsJsonArray("rituals")) {
            records.put(value.getAsJsonObject().get("id").getAsString(), value.getAsJsonObject());
        }
        for (JsonElement value : data.getAsJsonArray("java_rituals")) {
            records.putIfAbsent(value.getAsJsonObject().get("id").getAsString(), value.getAsJsonObject());
        }
        return records.values().stream().map(body -> toRitual(body, realms)).toList();
    }

    private static Ritual toRitual(JsonObject body, List<String> realms) {
        Identifier id = Identifier.parse(body.get("id").getAsString());
        int bookType = body.get("book_type").getAsInt();
        ItemStack center = body.has("sacrifice")
                ? item(body.get("sacrifice").getAsString()) : ItemStack.EMPTY;
        ItemStack result = body.has("result")
                ? item(body.get("result").getAsString()) : ItemStack.EMPTY;
        if (body.has("result_tier") && !body.get("result_tier").isJsonNull()) {
            // result_tier is used as an ordinal into NativeEnergyTier.values(), so a number out of
            // range throws.
            var tier = NativeEnergyTier.values()[body.get("result_tier").getAsInt()];
            result.set(DataComponents.BLOCK_STATE,
                    BlockItemStateProperties.EMPTY.with(NativeEnergyBankBlock.DIMENSION, tier));
        }
        // An entity summon is looked up only when present; otherwise the summon text is empty.
        Component summon = body.has("summon")
                ? BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(body.get("summon").getAsString()))
                .getDescription() : Component.empty();
        // Every realm id the ritual uses needs an entry in dimension_tiers, or get returns null
        // and getAsInt fails.
        JsonObject requirements = NativeOriginalRituals.RULES.getAsJsonObject("dimension_tiers");
        List<String> worldIds = body.has("dimension") ? List.of(body.get("dimension").getAsString()) : realms;
        // For example, with a book type of 2, a dimension requirement of 3 gives tier 3, and a
        // requirement of 1 gives tier 2.
        List<Realm> worlds = worldIds.stream().map(realm -> new Realm(realm,
                Math.max(bookType, requirements.get(realm).getAsInt()))).toList();
        // Energy is marked as retained only when inherited_tags contains exactly "PotEnergy".
        boolean retains = body.has("inherited_tags") && body.getAsJsonArray("inherited_tags").asList().stream()
                .anyMatch(tag -> tag.getAsString().equals("PotEnergy"));
        // The "energy" field is required; pedestal offerings are derived from the same record by
        // NativeEnergyProgression.offerings.
        return new Ritual(id.getPath(), bookType, body.get("energy").getAsFloat(),
                NativeEnergyProgression.offerings(body), center, result, summon, worlds, retains);
    }
}
