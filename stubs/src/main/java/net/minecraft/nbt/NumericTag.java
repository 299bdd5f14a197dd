// Stand-in for the host's net.minecraft.nbt.NumericTag: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.nbt;

/** A tag holding one number; every typed getter of CompoundTag reads any of these. */
public abstract class NumericTag implements Tag {
    /** The number held (stand-in-internal). */
    public abstract Number number();

    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public String toString() {
        return String.valueOf(number());
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((NumericTag) o).number().equals(number());
    }

    @Override
    public int hashCode() {
        return number().hashCode();
    }
}
