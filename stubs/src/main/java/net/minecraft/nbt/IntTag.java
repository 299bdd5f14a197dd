// Stand-in for the host's net.minecraft.nbt.IntTag: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private final int value;

    private IntTag(int value) {
        this.value = value;
    }

    /** Plain factory (stand-in-internal). */
    public static IntTag of(int value) {
        return new IntTag(value);
    }

    @Override
    public byte m_7060_() {
        return 3;
    }

    @Override
    public Number number() {
        return value;
    }
}
