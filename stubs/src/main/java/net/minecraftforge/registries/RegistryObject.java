// Stand-in for Forge's RegistryObject: a lazy reference to a registry entry by id.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final IForgeRegistry<? super T> registry;

    private RegistryObject(ResourceLocation id, IForgeRegistry<? super T> registry) { this.id = id; this.registry = registry; }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation id, IForgeRegistry<T> registry) { return new RegistryObject<>(id, registry); }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // The entry is looked up again on each call, while Forge's RegistryObject keeps the value
        // it bound when registries were filled.
        Object v = registry.getValue(id);
        if (v == null) throw new NullPointerException("Registry Object not present: " + id);
        return (T) v;
    }

    public boolean isPresent() { return registry.containsKey(id); }
    public ResourceLocation getId() { return id; }
    @Override public String toString() { return id.toString(); }
}
