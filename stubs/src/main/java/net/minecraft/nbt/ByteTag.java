// Stand-in for the host's net.minecraft.nbt.ByteTag: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private final byte value;

    private ByteTag(byte value) {
        this.value = value;
    }

    /** Plain factory (stand-in-internal). */
    public static ByteTag of(byte value) {
        return new ByteTag(value);
    }

    @Override
    public byte m_7060_() {
        return 1;
    }

    @Override
    public Number number() {
        return value;
    }

    @Override
    public String toString() {
        return value + "b";
    }
}
