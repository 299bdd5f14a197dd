// Stand-in for the host's net.minecraft.core.Registry: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

/** Implemented by net.minecraftforge.registries.ForgeRegistry through the two plain members. */
public interface Registry<T> {
    /** The entry under the id, or null (stand-in-internal; ForgeRegistry provides it). */
    T getValue(ResourceLocation id);

    /** The id of the entry, or null (stand-in-internal; ForgeRegistry provides it). */
    ResourceLocation getKey(T value);

    /** get */
    default T m_7745_(ResourceLocation id) {
        return getValue(id);
    }

}
