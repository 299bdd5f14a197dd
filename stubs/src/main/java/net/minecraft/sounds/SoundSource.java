// Stand-in for the host's net.minecraft.sounds.SoundSource: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT;
}
