// Stand-in for the host's net.minecraft.nbt.DoubleTag: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private final double value;

    private DoubleTag(double value) {
        this.value = value;
    }

    /** Plain factory (stand-in-internal). */
    public static DoubleTag of(double value) {
        return new DoubleTag(value);
    }

    @Override
    public byte m_7060_() {
        return 6;
    }

    @Override
    public Number number() {
        return value;
    }

    @Override
    public String toString() {
        return value + "d";
    }
}
