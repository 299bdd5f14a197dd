// Stand-in for the host's net.minecraft.client.resources.sounds.AbstractTickableSoundInstance: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/** A sound the SoundManager ticks (m_7788_) each client tick until it is stopped. */
public abstract class AbstractTickableSoundInstance extends AbstractSoundInstance {

    protected AbstractTickableSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        super(sound, source, random);
    }

    /** tick */
    public abstract void m_7788_();

    /** isStopped: only a subclass that overrides this stops. */
    public boolean m_7801_() {
        return false;
    }

}
