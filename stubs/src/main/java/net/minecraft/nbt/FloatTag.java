// Stand-in for the host's net.minecraft.nbt.FloatTag: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    private final float value;

    private FloatTag(float value) {
        this.value = value;
    }

    /** Plain factory (stand-in-internal). */
    public static FloatTag of(float value) {
        return new FloatTag(value);
    }

    @Override
    public byte m_7060_() {
        return 5;
    }

    @Override
    public Number number() {
        return value;
    }

    @Override
    public String toString() {
        return value + "f";
    }
}
