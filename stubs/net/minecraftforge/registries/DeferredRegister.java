// Stand-in for Forge's DeferredRegister: builds its entries from their suppliers into the registry
// when the mod bus it is attached to fires that registry's registration.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String namespace;
    private final List<Runnable> entries = new ArrayList<>();

    private DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    public ResourceKey<T> key(String name) {
        return new ResourceKey<>(new Identifier(namespace, name));
    }

    /**
     * This stub accepts a repeated name, or a call after registration has run, without error;
     * Forge's DeferredRegister throws in both cases.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        var object = new RegistryObject<I>();
        entries.add(() -> {
            object.value = supplier.get();
            registry.register(key(name).identifier(), object.value);
        });
        return object;
    }

    public void register(EventBus<Registry<?>> modBus) {
        modBus.addListener(fired -> {
            if (fired == registry) entries.forEach(Runnable::run);
        });
    }
}
