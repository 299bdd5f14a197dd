// Stand-in for the host's net.minecraft.core.registries.BuiltInRegistries: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** The same registry objects as ForgeRegistries, seen through the vanilla interface. */
public final class BuiltInRegistries {
    /** SOUND_EVENT */
    @SuppressWarnings("unchecked")
    public static final Registry<SoundEvent> f_256894_ = (Registry<SoundEvent>) (Object) ForgeRegistries.SOUND_EVENTS;

    private BuiltInRegistries() {
    }
}
