// Stand-in for Forge's ModList and its mod loading. The mod files are the class-path folders that
// hold META-INF/mods.toml (this project) and the folders under stubs/mods (the other mods of the
// pack). Each mod id a mods.toml lists is built from the @Mod class with that id; then come the
// client event subscribers, the registrations on each mod bus and the creative tabs' contents.
package net.minecraftforge.fml;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class ModList {
    public record ModFile(Path root, List<String> modIds) {
        /**
         * Answers the same record, since here one object stands for both the file info and the
         * file of Forge's API.
         */
        public ModFile getFile() {
            return this;
        }

        public Path findResource(String... path) {
            return root.resolve(String.join("/", path));
        }
    }

    public static final List<ModFile> FILES = new ArrayList<>();
    /** What each creative tab received, by tab id. */
    public static final Map<String, List<Item>> TABS = new LinkedHashMap<>();
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");

    public static ModFile getModFileById(String id) {
        return FILES.stream().filter(file -> file.modIds.contains(id)).findFirst().orElse(null);
    }

    /** Loads the mods once; later calls do nothing. */
    public static synchronized void load() throws Exception {
        if (!FILES.isEmpty()) return;
        ClassLoader loader = ModList.class.getClassLoader();
        List<Path> roots = new ArrayList<>();
        for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            roots.add(Path.of(toml.toURI()).getParent().getParent());
        }
        Map<String, Class<?>> mods = new HashMap<>();
        List<Class<?>> subscribers = new ArrayList<>();
        for (Path root : roots) {
            try (var files = Files.walk(root)) {
                for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replaceAll("\\.class$", "").replace(file.getFileSystem().getSeparator(), ".");
                    Class<?> type = Class.forName(name, false, loader);
                    if (type.isAnnotationPresent(Mod.class)) mods.put(type.getAnnotation(Mod.class).value(), type);
                    if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(type);
                }
            }
        }
        try (var outside = Files.list(Path.of("stubs", "mods"))) {
            roots.addAll(outside.sorted().toList());
        }
        List<FMLJavaModLoadingContext> contexts = new ArrayList<>();
        for (Path root : roots) {
            var file = new ModFile(root, MOD_ID.matcher(Files.readString(root.resolve("META-INF/mods.toml")))
                    .results().map(found -> found.group(1)).toList());
            FILES.add(file);
            for (String id : file.modIds) {
                var context = new FMLJavaModLoadingContext();
                mods.get(id).getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
                contexts.add(context);
            }
        }
        // Only subscribers found in the class-path roots are scanned; classes under stubs/mods are
        // never searched for them.
        for (Class<?> type : subscribers) {
            var subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (getModFileById(subscriber.modid()) == null || !List.of(subscriber.value()).contains(Dist.CLIENT)) continue;
            for (Method method : type.getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                    @SuppressWarnings("unchecked")
                    var bus = (EventBus<Object>) method.getParameterTypes()[0].getField("BUS").get(null);
                    bus.addListener(event -> {
                        try {
                            method.invoke(null, event);
                        } catch (ReflectiveOperationException exception) {
                            throw new IllegalStateException(exception);
                        }
                    });
                }
            }
        }
        for (var registry : List.of(BuiltInRegistries.ITEM, BuiltInRegistries.ENTITY_TYPE)) {
            contexts.forEach(context -> context.getModBusGroup().post(registry));
        }
        // Only these three tabs are built, where Forge posts the event for every creative tab.
        for (String tab : List.of("minecraft:building_blocks", "minecraft:tools_and_utilities", "minecraft:combat")) {
            var event = new BuildCreativeModeTabContentsEvent(new ResourceKey<>(Identifier.parse(tab)));
            BuildCreativeModeTabContentsEvent.BUS.post(event);
            TABS.put(tab, event.contents);
        }
    }
}
