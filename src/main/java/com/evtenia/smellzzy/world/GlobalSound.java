/*
 * Sends sound control to each player currently in one level. playForAll sends a
 * PlayGlobalSoundPacket through the mod's network channel, and stopForAll sends a vanilla
 * stop-sound packet for a sound in the smellzzy namespace.
 */
package com.evtenia.smellzzy.world;

import com.evtenia.smellzzy.network.ModNetwork;
import com.evtenia.smellzzy.network.PlayGlobalSoundPacket;

import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.PacketDistributor;

public final class GlobalSound {
    private GlobalSound() {
    }

    public static void playForAll(ServerLevel level, SoundEvent sound, SoundSource source, float volume, float pitch) {
        for (ServerPlayer player : level.m_6907_()) {
            // One packet goes to each player, addressed with PacketDistributor.PLAYER; players in
            // other levels receive nothing.
            ModNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new PlayGlobalSoundPacket(sound.m_11660_(), source, volume, pitch)
            );
        }
    }

    public static void stopForAll(ServerLevel level, String soundName, SoundSource source) {
        // soundName is only the path: passing "weeping" would stop smellzzy:weeping.
        ResourceLocation name = new ResourceLocation("smellzzy", soundName);
        for (ServerPlayer player : level.m_6907_()) {
            player.f_8906_.m_9829_(new ClientboundStopSoundPacket(name, source));
        }
    }
}
