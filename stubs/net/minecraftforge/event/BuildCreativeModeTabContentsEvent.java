// Stand-in for Forge's BuildCreativeModeTabContentsEvent: posted once per creative tab; accept adds
// an item to that tab.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class BuildCreativeModeTabContentsEvent {
    public static final EventBus<BuildCreativeModeTabContentsEvent> BUS = new EventBus<>();

    private final ResourceKey<?> tab;
    public final List<Item> contents = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceKey<?> tab) {
        this.tab = tab;
    }

    public ResourceKey<?> getTabKey() {
        return tab;
    }

    /**
     * Only this supplier form exists here; Forge's event also accepts stacks directly, with a tab
     * visibility.
     */
    public void accept(Supplier<? extends Item> item) {
        contents.add(item.get());
    }
}
