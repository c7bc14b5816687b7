// Stand-in for Minecraft's MutableComponent: the one Component kind, which text can be appended to.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.contents.TranslatableContents;

public final class MutableComponent implements Component {
    private final Object contents;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting style;

    MutableComponent(Object contents) {
        this.contents = contents;
    }

    public MutableComponent append(String text) {
        return append(Component.literal(text));
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting style) {
        // Keeps only the last formatting given; Minecraft's withStyle adds the formatting to the
        // style already set, so bold then red stays bold.
        this.style = style;
        return this;
    }

    @Override
    public Object getContents() {
        return contents;
    }

    @Override
    public List<Component> getSiblings() {
        return siblings;
    }

    @Override
    public ChatFormatting getStyle() {
        return style;
    }

    @Override
    public MutableComponent copy() {
        var copy = new MutableComponent(contents).withStyle(style);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public String getString() {
        var text = new StringBuilder(contents instanceof TranslatableContents translatable
                ? translatable.resolve() : (String) contents);
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }
}
