// Stand-in for Minecraft's ItemStack: one item with its data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class ItemStack {
    /**
     * The empty stack holds a null item here, so getItem answers null, where Minecraft's empty
     * stack answers air.
     */
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) {
        this.item = item;
        if (item != null) components.putAll(item.properties.components);
    }

    public boolean isEmpty() {
        return item == null;
    }

    public Item getItem() {
        return item;
    }

    /**
     * Always the translated item name here; any custom name is ignored, unlike Minecraft.
     */
    public Component getHoverName() {
        Identifier id = item.properties.id.identifier();
        return Component.translatable("item." + id.namespace() + '.' + id.path());
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    /** The item id, followed by the block state when one is set. */
    @Override
    public String toString() {
        var state = get(DataComponents.BLOCK_STATE);
        return isEmpty() ? "empty" : item + (state == null ? "" : state.properties().toString());
    }
}
