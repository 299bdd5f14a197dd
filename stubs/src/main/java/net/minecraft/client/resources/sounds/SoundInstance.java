// Stand-in for the host's net.minecraft.client.resources.sounds.SoundInstance: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

/** One sound to play on the client: which sound, where, how loud and how it fades with distance. */
public interface SoundInstance {
    enum Attenuation { NONE, LINEAR }

    // ---- stand-in internal: read by the SoundManager ----
    ResourceLocation location();

    SoundSource source();

    float volume();

    float pitch();

    double x();

    double y();

    double z();

    boolean looping();

    int delay();

    boolean relative();

    Attenuation attenuation();
}
