/*
 * Plays a sound event, looked up by id, so that it is heard at the same level wherever the
 * listener is. play resolves the id through the built-in sound registry and hands a
 * RelativeGlobalSoundInstance to the client's sound manager. That instance pins itself to the
 * listener with a zero offset and no attenuation.
 */
package com.evtenia.smellzzy.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public final class ClientGlobalSoundPlayer {
    private ClientGlobalSoundPlayer() {
    }

    public static void play(ResourceLocation soundId, SoundSource source, float volume, float pitch) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft == null) {
            return;
        }
        // An id with no registered sound yields null here, and the call then plays nothing.
        SoundEvent sound = BuiltInRegistries.f_256894_.m_7745_(soundId);
        if (sound == null) {
            return;
        }
        minecraft.m_91106_().m_120367_(new RelativeGlobalSoundInstance(sound, source, volume, pitch));
    }

    // Plays relative to the listener with no attenuation, so it is heard equally everywhere.
    private static class RelativeGlobalSoundInstance extends AbstractTickableSoundInstance {
        protected RelativeGlobalSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch) {
            super(sound, source, RandomSource.m_216327_());
            this.f_119573_ = volume;
            this.f_119574_ = pitch;
            this.f_119578_ = false;
            this.f_119579_ = 0;
            this.f_119580_ = Attenuation.NONE;
            // Relative mode with a zero offset places the sound on the listener itself, so moving
            // never changes it.
            this.f_119582_ = true;
            this.f_119575_ = 0.0D;
            this.f_119576_ = 0.0D;
            this.f_119577_ = 0.0D;
        }

        /**
         * The empty tick leaves volume, pitch and position exactly as the constructor set them.
         */
        @Override
        public void m_7788_() {
        }
    }
}
