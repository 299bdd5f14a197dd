// Stand-in for the host's net.minecraft.world.level.saveddata.SavedData: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

/** World data kept by name in the level's DimensionDataStorage. */
public abstract class SavedData {
    /** save: writes the data into the tag and returns it. */
    public abstract CompoundTag m_7176_(CompoundTag tag);

    /** setDirty: nothing to remember here, as reload() writes every data. */
    public void m_77762_() {
    }

}
