// Stand-in for the host's net.minecraft.world.level.storage.DimensionDataStorage: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/** Saved data per name, each with the load function it was first asked with. */
public class DimensionDataStorage {
    private final Map<String, Entry> data = new LinkedHashMap<>();

    private static final class Entry {
        SavedData value;
        final Function<CompoundTag, ? extends SavedData> load;

        Entry(SavedData value, Function<CompoundTag, ? extends SavedData> load) {
            this.value = value;
            this.load = load;
        }
    }

    /** computeIfAbsent: the data under the name, made by the factory the first time. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> factory, String name) {
        Entry entry = data.get(name);
        if (entry == null) {
            entry = new Entry(factory.get(), load);
            data.put(name, entry);
        }
        return (T) entry.value;
    }

    /**
     * As a restart would (stand-in-internal): writes each data to a new tag with its own save (m_7176_),
     * then replaces it by what its load function makes of that tag.
     */
    public void reload() {
        for (Entry entry : data.values()) {
            entry.value = entry.load.apply(entry.value.m_7176_(new CompoundTag()));
        }
    }
}
