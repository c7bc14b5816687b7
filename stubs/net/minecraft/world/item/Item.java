// Stand-in for Minecraft's Item: keeps its properties; by default a use passes and adds no hover text.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public class Item {
    public final Properties properties;

    /**
     * Properties without an id are accepted here, while Minecraft's Item constructor fails when no
     * id is set.
     */
    public Item(Properties properties) {
        this.properties = properties;
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Always passes here, while Minecraft's use first lets food, drink and wearable items act
        // through their components.
        return InteractionResult.PASS;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
            Consumer<Component> consumer, TooltipFlag flag) {
    }

    @Override
    public String toString() {
        return properties.id.identifier().toString();
    }

    public interface TooltipContext {
    }

    public static class Properties {
        public ResourceKey<Item> id;
        public int maxStackSize = 64;
        public final Map<DataComponentType<?>, Object> components = new HashMap<>();

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties stacksTo(int size) {
            maxStackSize = size;
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }
    }
}
