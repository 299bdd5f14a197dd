// Stand-in for the host's net.minecraft.world.level.block.state.properties.EnumProperty: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.level.block.state.properties;

import java.util.Locale;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    protected EnumProperty(String name, Class<T> valueClass) {
        super(name, valueClass);
    }

    /** create */
    public static <T extends Enum<T>> EnumProperty<T> m_61587_(String name, Class<T> valueClass) {
        return new EnumProperty<>(name, valueClass);
    }

    @Override
    public String valueName(T value) {
        return value.name().toLowerCase(Locale.ROOT);
    }
}
