// Stand-in for the host's net.minecraftforge.registries.RegistryObject: a plain replacement holding only what the mod calls, not the real code.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

/** A handle to a registry entry that is filled when its register fires. */
public final class RegistryObject<T> implements java.util.function.Supplier<T> {
    private final ResourceLocation id;
    private T value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    /** The value; fails before registration, as the host does. */
    @Override
    public T get() {
        if (value == null) {
            throw new NullPointerException("Registry Object not present: " + id);
        }
        return value;
    }

    public ResourceLocation getId() {
        return id;
    }

    public boolean isPresent() {
        return value != null;
    }

    void set(T value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "RegistryObject[" + id + (value == null ? ", empty]" : "]");
    }
}
