// Stand-in for the host's net.minecraft.nbt.ShortTag: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
    private final short value;

    private ShortTag(short value) {
        this.value = value;
    }

    /** Plain factory (stand-in-internal). */
    public static ShortTag of(short value) {
        return new ShortTag(value);
    }

    @Override
    public byte m_7060_() {
        return 2;
    }

    @Override
    public Number number() {
        return value;
    }

    @Override
    public String toString() {
        return value + "s";
    }
}
