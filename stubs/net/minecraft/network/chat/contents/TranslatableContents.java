// Stand-in for Minecraft's TranslatableContents: a key and its arguments, resolved through every
// assets/*/lang/en_us.json on the class path; an unknown key shows as the key.
package net.minecraft.network.chat.contents;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;

/**
 * As a record holding an array, two contents are equal only when they share the same args array,
 * while Minecraft's compares the arguments element by element.
 */
public record TranslatableContents(String key, Object[] args) {
    private static final Map<String, String> ENGLISH = load();
    /**
     * Only %s and %n$s are matched, so %% stays as two percent signs here, while Minecraft's text
     * shows a single one.
     */
    private static final Pattern ARGUMENT = Pattern.compile("%(?:(\\d+)\\$)?s");

    public String getKey() {
        return key;
    }

    public Object[] getArgs() {
        return args;
    }

    /** Fills %s in turn and %n$s by position; Component arguments are resolved too. */
    public String resolve() {
        int[] next = {0};
        return ARGUMENT.matcher(ENGLISH.getOrDefault(key, key)).replaceAll(found -> {
            int index = found.group(1) == null ? next[0]++ : Integer.parseInt(found.group(1)) - 1;
            Object arg = index < args.length ? args[index] : found.group();
            return Matcher.quoteReplacement(arg instanceof Component text ? text.getString() : String.valueOf(arg));
        });
    }

    private static Map<String, String> load() {
        var english = new HashMap<String, String>();
        try {
            for (URL assets : Collections.list(TranslatableContents.class.getClassLoader().getResources("assets"))) {
                try (var namespaces = Files.list(Path.of(assets.toURI()))) {
                    for (Path lang : namespaces.map(folder -> folder.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                        try (Reader reader = Files.newBufferedReader(lang)) {
                            JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                                    .forEach(entry -> english.put(entry.getKey(), entry.getValue().getAsString()));
                        }
                    }
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        } catch (URISyntaxException exception) {
            throw new IllegalStateException(exception);
        }
        return english;
    }
}
