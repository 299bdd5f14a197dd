/*
 * Tracks a parasite infection on a server player through two keys in getPersistentData: a boolean
 * flag and the game time of the next hit. infect sets both keys, messages the player, plays a
 * sound and sends an overlay packet. tick calls m_6469_ for 2.0F every DAMAGE_INTERVAL ticks while
 * the flag is set. clear removes both keys and sends a zero-length overlay. spawnConvertedZombie
 * spawns a named PARASITE_ZOMBIE at the player; nothing in this class calls tick or
 * spawnConvertedZombie.
 */
package com.evtenia.smellzzy.world;

import com.evtenia.smellzzy.network.ModNetwork;
import com.evtenia.smellzzy.network.SyncParasiteOverlayPacket;
import com.evtenia.smellzzy.registry.ModEntities;
import com.evtenia.smellzzy.registry.ModSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;

public final class PlayerParasiteInfection {
    public static final String TAG_INFECTED = "SmellzzyParasiteInfected";
    private static final String TAG_NEXT_DAMAGE = "SmellzzyParasiteNextDamage";
    /**
     * Overlay length sent to the client in SyncParasiteOverlayPacket, on a first infection and
     * again on every repeat; clear sends 0 instead.
     */
    private static final int OVERLAY_TICKS = 160;
    /**
     * Game-time ticks between hits, measured against m_46467_ of the player's level.
     */
    private static final int DAMAGE_INTERVAL = 40;

    private PlayerParasiteInfection() {
    }

    public static boolean isInfected(ServerPlayer player) {
        return player.getPersistentData().m_128471_(TAG_INFECTED);
    }

    public static void infect(ServerPlayer player) {
        // A repeat infection only refreshes the client overlay. It leaves the damage schedule
        // alone and sends no message or sound.
        if (isInfected(player)) {
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncParasiteOverlayPacket(OVERLAY_TICKS));
            return;
        }

        player.getPersistentData().m_128379_(TAG_INFECTED, true);
        // The first hit is scheduled one interval ahead: a player infected at game time 1000 is
        // first hit on a tick call at or after 1040.
        player.getPersistentData().m_128356_(TAG_NEXT_DAMAGE, player.m_9236_().m_46467_() + DAMAGE_INTERVAL);
        player.m_213846_(Component.m_237113_("The parasite is inside you now. If you die, it will take your body."));
        GlobalSound.playForAll(player.m_284548_(), ModSounds.TRANSFORMING.get(), SoundSource.AMBIENT, 0.85F, 0.75F);
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncParasiteOverlayPacket(OVERLAY_TICKS));
    }

    public static void clear(ServerPlayer player) {
        player.getPersistentData().m_128473_(TAG_INFECTED);
        player.getPersistentData().m_128473_(TAG_NEXT_DAMAGE);
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncParasiteOverlayPacket(0));
    }

    public static void tick(ServerPlayer player) {
        if (!isInfected(player)) {
            return;
        }

        long gameTime = player.m_9236_().m_46467_();
        long nextDamage = player.getPersistentData().m_128454_(TAG_NEXT_DAMAGE);
        if (gameTime < nextDamage) {
            return;
        }

        // The next hit is scheduled from the current gameTime, not from the old nextDamage, so
        // late calls never stack hits. A player with nextDamage 1040 who is next ticked at 1100
        // takes one hit and then waits until 1140.
        player.getPersistentData().m_128356_(TAG_NEXT_DAMAGE, gameTime + DAMAGE_INTERVAL);
        player.m_6469_(player.m_269291_().m_269425_(), 2.0F);
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123765_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 16, 0.35D, 0.60D, 0.35D, 0.05D);
        }
    }

    /**
     * Neither checks nor changes the infection keys. The zombie is named with the player's name
     * plus "'s Infection" and m_20340_ is set to true. It is added with m_7967_ and never gets the
     * spawn-finalize step that InfectionUtil uses.
     */
    public static void spawnConvertedZombie(ServerPlayer player) {
        Level level = player.m_9236_();
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }

        Monster zombie = ModEntities.PARASITE_ZOMBIE.get().m_20615_(serverLevel);
        if (zombie == null) {
            return;
        }

        zombie.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
        zombie.m_6593_(Component.m_237113_(player.m_7755_().getString() + "'s Infection"));
        zombie.m_20340_(true);
        serverLevel.m_7967_(zombie);
    }
}
