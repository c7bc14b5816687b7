// Stand-in for Minecraft's BlockItemStateProperties: the block-state values a block item places with.
package net.minecraft.world.item.component;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.world.level.block.state.properties.EnumProperty;

public record BlockItemStateProperties(Map<String, String> properties) {
    public static final BlockItemStateProperties EMPTY = new BlockItemStateProperties(Map.of());

    public <T extends Enum<T>> BlockItemStateProperties with(EnumProperty<T> property, T value) {
        var next = new TreeMap<>(properties);
        // The value is stored as the enum name in lower case, where Minecraft uses the value's
        // serialized name.
        next.put(property.name(), value.name().toLowerCase(Locale.ROOT));
        return new BlockItemStateProperties(next);
    }
}
