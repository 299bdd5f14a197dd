// Stand-in for the host's net.minecraft.nbt.IntArrayTag: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.nbt;

import java.util.Arrays;

public class IntArrayTag implements Tag {
    private final int[] value;

    public IntArrayTag(int[] value) {
        this.value = value.clone();
    }

    /** The ints held (stand-in-internal). */
    public int[] values() {
        return value.clone();
    }

    @Override
    public byte m_7060_() {
        return TAG_INT_ARRAY;
    }

    @Override
    public Tag m_6426_() {
        return new IntArrayTag(value);
    }

    @Override
    public String toString() {
        return "[I;" + Arrays.toString(value).replace("[", "").replace("]", "") + "]";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntArrayTag a && Arrays.equals(a.value, value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }
}
