// Stand-in for Forge's FMLJavaModLoadingContext: hands a mod's constructor its mod bus, on which the
// loader fires each registry's registration.
package net.minecraftforge.fml.javafmlmod;

import net.minecraft.core.registries.BuiltInRegistries.Registry;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class FMLJavaModLoadingContext {
    private final EventBus<Registry<?>> modBus = new EventBus<>();

    public EventBus<Registry<?>> getModBusGroup() {
        return modBus;
    }
}
