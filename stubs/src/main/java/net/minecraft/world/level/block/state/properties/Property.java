// Stand-in for the host's net.minecraft.world.level.block.state.properties.Property: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.level.block.state.properties;

/** A named block state property with its possible values. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name, Class<T> valueClass) {
        this.name = name;
    }

    /** getName */
    public String m_61708_() {
        return name;
    }

    /** How a value is written in a state, e.g. "upper" (stand-in-internal). */
    public String valueName(T value) {
        return String.valueOf(value);
    }

    @Override
    public String toString() {
        return name;
    }
}
