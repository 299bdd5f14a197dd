// Stand-in for the host's net.minecraftforge.registries.ForgeRegistry: a plain replacement holding only what the mod calls, not the real code.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/** A map from ResourceLocation to value, in registration order, with the reverse lookup. */
public class ForgeRegistry<V> implements IForgeRegistry<V>, net.minecraft.core.Registry<V> {
    private final ResourceLocation name;
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keyOf = new IdentityHashMap<>();

    public ForgeRegistry(ResourceLocation name) {
        this.name = name;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return name;
    }

    @Override
    public void register(ResourceLocation key, V value) {
        if (key == null || value == null) {
            throw new IllegalArgumentException("Registry " + name + ": null key or value (" + key + ")");
        }
        if (byKey.containsKey(key)) {
            throw new IllegalStateException("Registry " + name + ": duplicate id " + key);
        }
        if (keyOf.containsKey(value)) {
            throw new IllegalStateException("Registry " + name + ": " + key + " is already registered as " + keyOf.get(value));
        }
        byKey.put(key, value);
        keyOf.put(value, key);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return byKey.containsKey(key);
    }

    /**
     * An unknown key gives null here even for the block and item registries, where Forge's
     * defaulted registries give air instead; getKey likewise gives null for an unregistered value.
     */
    @Override
    public V getValue(ResourceLocation key) {
        return byKey.get(key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return keyOf.get(value);
    }

    @Override
    public Collection<V> getValues() {
        return Collections.unmodifiableCollection(byKey.values());
    }

    @Override
    public Set<Map.Entry<ResourceLocation, V>> getEntries() {
        return Collections.unmodifiableSet(byKey.entrySet());
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + name + ", " + byKey.size() + " entries]";
    }
}
