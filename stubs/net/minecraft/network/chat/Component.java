// Stand-in for Minecraft's Component: literal or translatable text with appended siblings.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(new TranslatableContents(key, args));
    }

    static MutableComponent empty() {
        return literal("");
    }

    /** A String for literal text, else the TranslatableContents. */
    Object getContents();

    List<Component> getSiblings();

    ChatFormatting getStyle();

    MutableComponent copy();

    String getString();
}
