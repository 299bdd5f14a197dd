// Stand-in for the host's net.minecraft.world.entity.ai.attributes.AttributeInstance: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.entity.ai.attributes;

/** One entity's value of one attribute (a base value; no modifiers). */
public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    /** getAttribute */
    public Attribute m_22099_() {
        return attribute;
    }

    /** setBaseValue */
    public void m_22100_(double value) {
        this.baseValue = value;
    }

    /** getBaseValue */
    public double m_22115_() {
        return baseValue;
    }

    /** getValue: the base kept within the attribute's range. */
    public double m_22135_() {
        return attribute.clamp(baseValue);
    }

    @Override
    public String toString() {
        return attribute + "=" + m_22135_();
    }
}
