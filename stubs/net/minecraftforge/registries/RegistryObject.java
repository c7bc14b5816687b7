// Stand-in for Forge's RegistryObject: the entry a DeferredRegister built, readable only after
// registration has run.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
    T value;

    @Override
    public T get() {
        if (value == null) throw new IllegalStateException("Registry object not present");
        return value;
    }
}
