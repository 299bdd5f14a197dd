// Stand-in for the host's net.minecraft.world.entity.ai.attributes.Attribute: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.entity.ai.attributes;

/** An attribute: its name, default value and allowed range. */
public class Attribute {
    private final String name;
    private final double defaultValue;
    private final double min;
    private final double max;

    public Attribute(String name, double defaultValue, double min, double max) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    public String name() {
        return name;
    }

    public double defaultValue() {
        return defaultValue;
    }

    /** The value kept within the attribute's range. */
    public double clamp(double value) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    public String toString() {
        return name;
    }
}
