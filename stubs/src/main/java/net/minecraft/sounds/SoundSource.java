// Stand-in for the host's net.minecraft.sounds.SoundSource: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE;
}
