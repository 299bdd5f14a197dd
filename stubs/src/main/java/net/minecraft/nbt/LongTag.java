// Stand-in for the host's net.minecraft.nbt.LongTag: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private final long value;

    private LongTag(long value) {
        this.value = value;
    }

    /** Plain factory (stand-in-internal). */
    public static LongTag of(long value) {
        return new LongTag(value);
    }

    @Override
    public byte m_7060_() {
        return 4;
    }

    @Override
    public Number number() {
        return value;
    }

    @Override
    public String toString() {
        return value + "L";
    }
}
