/*
 * Drives timed world events from each end-of-tick server event. The per-level tick counters in
 * SmellzzyWorldData are advanced first; then come a delayed sound after each login, a once-per-day
 * stalker spawn, a one-time sound from day 4, and periodic screams. Every 400 ticks it also runs
 * night spawns of infectors and dwellers. Day numbers come from dividing a level time value by
 * 24,000, and the day's parity plus isJointPumpkinNight decides whether the Smellzzy side, the
 * pumpkin baker side, or both are active. Markers in SmellzzyWorldData keep each daily event to
 * one success per day, while the login delays and the spawn countdown live only in this instance.
 */
package com.evtenia.smellzzy.world;

import com.evtenia.smellzzy.entity.ParasiteInfectorEntity;
import com.evtenia.smellzzy.entity.PumpkinBakerDwellerEntity;
import com.evtenia.smellzzy.entity.SmellzzyDwellerEntity;
import com.evtenia.smellzzy.entity.StalkingSmellzzyEntity;
import com.evtenia.smellzzy.registry.ModEntities;
import com.evtenia.smellzzy.registry.ModSounds;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class GlobalHorrorScheduler {
    /**
     * Counted in SmellzzyWorldData ticks: with the last scream at 0, the next one plays once
     * worldTicks reaches 11,000, then at 22,000 and so on.
     */
    public static final int GLOBAL_SCREAM_INTERVAL = 11_000;
    /**
     * No stalker appears until a level's worldTicks reaches this value, whatever the day.
     */
    public static final int FACE_EVENT_DELAY = 18_000;
    /**
     * Ticks between a login and the weeping sound, counted down once per server tick.
     */
    private static final int LOGIN_WEEPING_DELAY = 6_000;

    /**
     * One countdown shared by all levels, so night spawns run for every level together once per
     * 400 ticks; it is held in memory only and starts again at 400 with a new instance.
     */
    private int nightSpawnTimer = 400;
    /**
     * Maps a player id to its remaining ticks; a second login before expiry overwrites the entry
     * and restarts the delay.
     */
    private final Map<UUID, Integer> pendingWeeping = new HashMap<>();

    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            pendingWeeping.put(serverPlayer.m_20148_(), LOGIN_WEEPING_DELAY);
        }
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // The work runs once per tick, in the END phase only, not in both phases.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        MinecraftServer server = event.getServer();
        // Advancing the counters first means every check below sees this tick's worldTicks.
        server.m_129785_().forEach(level -> SmellzzyWorldData.get(level).addWorldTick());
        tickWeeping(server);
        tickFaceEvent(server);
        server.m_129785_().forEach(this::tickQualityOfLife);
        server.m_129785_().forEach(this::tickGlobalScream);

        // Example: starting at 400, the 400th end phase brings it to 0, the spawns run and the
        // countdown is reset.
        if (--nightSpawnTimer <= 0) {
            nightSpawnTimer = 400;
            server.m_129785_().forEach(level -> {
                spawnNightInfectors(level);
                spawnNightDweller(level);
                spawnSecondDwellerIfReady(level);
            });
        }
    }

    private void tickWeeping(MinecraftServer server) {
        // An explicit iterator lets entries be removed while walking the map without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<UUID, Integer>> iterator = pendingWeeping.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Integer> entry = iterator.next();
            int remaining = entry.getValue() - 1;
            ServerPlayer player = server.m_6846_().m_11259_(entry.getKey());
            // If the player can no longer be found on the server, the pending sound is dropped
            // rather than kept for a later login.
            if (player == null) {
                iterator.remove();
                continue;
            }

            if (remaining <= 0) {
                // The sound goes to every player in the level the logging-in player is in, not
                // only to that player.
                if (player.m_9236_() instanceof ServerLevel level) {
                    GlobalSound.playForAll(level, ModSounds.WEEPING.get(), SoundSource.AMBIENT, 1.0F, 1.0F);
                }
                iterator.remove();
            } else {
                entry.setValue(remaining);
            }
        }
    }

    private void playGlobalScream(ServerLevel level) {
        SmellzzyWorldData data = SmellzzyWorldData.get(level);
        long day = level.m_46468_() / 24_000L;

        // On joint nights either may scream (50/50); otherwise the day's parity decides.
        boolean jointNight = isJointPumpkinNight(day);
        // Worked days: days 0 and 2 are joint, days 1 and 3 allow only the pumpkin scream, day 4
        // only Smellzzy, day 5 pumpkin again; a cured side is never chosen.
        boolean canPumpkin = !data.pumpkinBakerCured() && (jointNight || day % 2L == 1L);
        boolean canSmellzzy = !data.smellzzyCured() && (jointNight || day % 2L == 0L);

        SoundEvent sound;
        // If both sides are allowed, a coin flip decides. If only pumpkin is allowed, the pumpkin
        // pool plays. Otherwise the general scream pool plays, and this includes the case where
        // both sides are cured.
        if (canPumpkin && (!canSmellzzy || level.f_46441_.m_188499_())) {
            sound = ModSounds.randomPumpkinScream(level.f_46441_);
        } else {
            sound = ModSounds.randomGlobalScream(level.f_46441_);
        }

        // Pitch is 0.92 plus 0.18 times a random float, so a draw in [0,1) gives about 0.92 to
        // 1.10 and each scream sounds slightly different.
        GlobalSound.playForAll(
                level,
                sound,
                SoundSource.AMBIENT,
                1.0F,
                0.92F + level.f_46441_.m_188501_() * 0.18F
        );
    }

    private void tickQualityOfLife(ServerLevel level) {
        // With no one present the flag stays unset, so the sound waits until a player is there to
        // hear it.
        if (level.m_6907_().isEmpty()) {
            return;
        }

        SmellzzyWorldData data = SmellzzyWorldData.get(level);
        long day = level.m_46468_() / 24_000L;
        // Played only once, from day 4 on.
        if (!data.qualityOfLifePlayed() && day >= 4L) {
            // The flag is set before playing and kept in the world data, so later ticks skip this
            // branch for good.
            data.setQualityOfLifePlayed(true);
            GlobalSound.playForAll(level, ModSounds.QUALITY_OF_LIFE.get(), SoundSource.AMBIENT, 1.0F, 1.0F);
        }
    }

    private void tickGlobalScream(ServerLevel level) {
        // Empty levels keep counting worldTicks but never scream, so a player who arrives after
        // the interval has passed hears one on the first tick.
        if (level.m_6907_().isEmpty()) {
            return;
        }

        SmellzzyWorldData data = SmellzzyWorldData.get(level);
        if (data.worldTicks() - data.lastGlobalScreamTick() >= GLOBAL_SCREAM_INTERVAL) {
            data.setLastGlobalScreamTick(data.worldTicks());
            playGlobalScream(level);
        }
    }

    private void tickFaceEvent(MinecraftServer server) {
        for (ServerLevel dimension : server.m_129785_()) {
            SmellzzyWorldData data = SmellzzyWorldData.get(dimension);
            // Once cured, stalkers within 160 blocks of any player in this level are removed every
            // tick and no new one spawns.
            if (data.smellzzyCured()) {
                removeNearbyStalkers(dimension);
                continue;
            }
            if (data.worldTicks() < FACE_EVENT_DELAY) {
                continue;
            }

            List<ServerPlayer> players = dimension.m_6907_();
            // A player must be present and m_46461_ must be true; otherwise the check repeats next
            // tick.
            if (players.isEmpty() || !dimension.m_46461_()) {
                continue;
            }

            long day = dimension.m_46468_() / 24_000L;
            // lastDailyStalkerDay allows at most one successful spawn per day number.
            if (data.lastDailyStalkerDay() == day) {
                continue;
            }

            // A random player is the target. The stalker goes 30 blocks away in a random
            // direction, then snaps to the surface height of that column. For example, angle 0
            // gives offset (30, 0, 0) and angle π/2 gives (0, 0, 30).
            ServerPlayer target = players.get(dimension.f_46441_.m_188503_(players.size()));
            double angle = dimension.f_46441_.m_188500_() * Math.PI * 2.0D;
            BlockPos offset = target.m_20183_().m_7918_(
                    (int) Math.round(Math.cos(angle) * 30.0D),
                    0,
                    (int) Math.round(Math.sin(angle) * 30.0D)
            );
            BlockPos spawnPos = dimension.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, offset);
            StalkingSmellzzyEntity face = ModEntities.STALKING_SMELLZZY.get().m_20615_(dimension);
            // A creation failure leaves the day unmarked, so the spawn is tried again on the next
            // tick.
            if (face == null) {
                continue;
            }

            // The stalker's yaw is the target's yaw plus 180 degrees.
            face.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D, target.m_146908_() + 180.0F, 0.0F);
            dimension.m_7967_(face);
            GlobalSound.playForAll(dimension, ModSounds.randomGlobalScream(dimension.f_46441_), SoundSource.AMBIENT, 0.7F, 0.8F);
            data.setLastDailyStalkerDay(day);
        }
    }

    private void spawnNightInfectors(ServerLevel level) {
        if (!level.m_46462_()) {
            return;
        }

        for (ServerPlayer player : level.m_6907_()) {
            SmellzzyWorldData data = SmellzzyWorldData.get(level);
            // Example: phase 3 gives a chance of 0.18 + 0.165 = 0.345 and a max of 6; phase 11
            // would give 0.785, which is capped at 0.75.
            float chance = Math.min(0.75F, 0.18F + data.infectionPhase() * 0.055F);
            int max = 3 + data.infectionPhase();
            // Each player is handled separately: too many infectors within 48 blocks, or a failed
            // roll, skips only that player.
            if (level.m_45976_(ParasiteInfectorEntity.class, new AABB(player.m_20183_()).m_82400_(48.0D)).size() > max) {
                continue;
            }
            if (level.f_46441_.m_188501_() > chance) {
                continue;
            }

            // A bounded draw of 0..32 minus 16 spreads the spawn from -16 to 16 blocks on x and z
            // around the player.
            BlockPos offset = player.m_20183_().m_7918_(level.f_46441_.m_188503_(33) - 16, 0, level.f_46441_.m_188503_(33) - 16);
            BlockPos pos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, offset);
            ParasiteInfectorEntity infector = ModEntities.PARASITE_INFECTOR.get().m_20615_(level);
            if (infector == null) {
                continue;
            }
            infector.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
            infector.m_6518_(level, level.m_6436_(pos), MobSpawnType.NATURAL, null, null);
            level.m_7967_(infector);
        }
    }

    private void spawnNightDweller(ServerLevel level) {
        if (!level.m_46462_() || level.m_6907_().isEmpty()) {
            return;
        }

        SmellzzyWorldData data = SmellzzyWorldData.get(level);
        long day = level.m_46468_() / 24_000L;
        // One random player is the target for both possible spawns in this pass.
        ServerPlayer target = level.m_6907_().get(level.f_46441_.m_188503_(level.m_6907_().size()));

        // On joint nights both may appear; otherwise the day's parity picks one.
        boolean jointPumpkinNight = isJointPumpkinNight(day);
        boolean canSmellzzy = !data.smellzzyCured() && (jointPumpkinNight || day % 2L == 0L);
        // The day is marked only on a successful spawn, so a failed creation is retried 400 ticks
        // later.
        if (canSmellzzy && data.lastNightDwellerSpawnDay() != day && spawnDwellerNear(level, data, target, false)) {
            data.setLastNightDwellerSpawnDay(day);
        }

        boolean canPumpkin = !data.pumpkinBakerCured() && (jointPumpkinNight || day % 2L == 1L);
        // This is independent of the Smellzzy branch above, so on joint days 0 and 2 both can
        // spawn in one pass.
        if (canPumpkin && data.lastPumpkinBakerSpawnDay() != day && spawnPumpkinBakerNear(level, data, target)) {
            data.setLastPumpkinBakerSpawnDay(day);
        }
    }

    private boolean isJointPumpkinNight(long day) {
        // Joint nights fall on one-based days 1 and 3.
        long onePlusDay = day + 1L;
        // Zero-based days 0 and 2 are joint; every other day, including all later ones, goes by
        // parity.
        return onePlusDay == 1L || onePlusDay == 3L;
    }

    private void removeNearbyStalkers(ServerLevel level) {
        for (ServerPlayer player : level.m_6907_()) {
            // Only stalkers within 160 blocks of some player in the level are reached; farther
            // ones are left in place.
            AABB bounds = new AABB(player.m_20183_()).m_82400_(160.0D);
            for (StalkingSmellzzyEntity face : level.m_45976_(StalkingSmellzzyEntity.class, bounds)) {
                face.m_146870_();
            }
        }
    }

    private void spawnSecondDwellerIfReady(ServerLevel level) {
        if (level.m_6907_().isEmpty()) {
            return;
        }

        SmellzzyWorldData data = SmellzzyWorldData.get(level);
        // A positive pendingSecondDwellerTick arms the spawn, which fires once worldTicks reaches
        // that value; 0 or less means nothing is pending. A cured Smellzzy blocks the spawn but
        // leaves the value set.
        if (data.smellzzyCured() || data.pendingSecondDwellerTick() <= 0L || data.worldTicks() < data.pendingSecondDwellerTick()) {
            return;
        }

        long day = level.m_46468_() / 24_000L;
        // If a second appearance is already recorded for today, the pending one is cancelled
        // instead of spawning again.
        if (data.secondNightDwellerSpawnDay() == day) {
            data.setPendingSecondDwellerTick(0L);
            return;
        }

        ServerPlayer target = level.m_6907_().get(level.f_46441_.m_188503_(level.m_6907_().size()));
        // On failure the pending tick stays set, so the next 400-tick pass tries again.
        if (spawnDwellerNear(level, data, target, true)) {
            data.setSecondNightDwellerSpawnDay(day);
            data.setPendingSecondDwellerTick(0L);
        }
    }

    /**
     * Returns false only when entity creation yields null. Otherwise the dweller is placed 30
     * blocks from the target in a random direction on the surface, aimed at that player and added.
     */
    private boolean spawnDwellerNear(ServerLevel level, SmellzzyWorldData data, ServerPlayer target, boolean secondAppearance) {
        double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
        BlockPos offset = target.m_20183_().m_7918_(
                (int) Math.round(Math.cos(angle) * 30.0D),
                0,
                (int) Math.round(Math.sin(angle) * 30.0D)
        );
        BlockPos pos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, offset);
        SmellzzyDwellerEntity dweller = ModEntities.SMELLZZY_DWELLER.get().m_20615_(level);
        if (dweller == null) {
            return false;
        }

        dweller.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        // Phase is clamped to 1..7: infection phase 9 gives 7, and phase 0 gives 1.
        dweller.setPhase(Math.max(1, Math.min(7, data.infectionPhase())));
        dweller.setNightCycleSpawn(true);
        dweller.setSecondNightAppearance(secondAppearance);
        dweller.m_6710_(target);
        dweller.m_6518_(level, level.m_6436_(pos), MobSpawnType.NATURAL, null, null);
        level.m_7967_(dweller);
        return true;
    }

    /**
     * Same placement as spawnDwellerNear but 26 blocks out, and never flagged as a second
     * appearance.
     */
    private boolean spawnPumpkinBakerNear(ServerLevel level, SmellzzyWorldData data, ServerPlayer target) {
        double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
        BlockPos offset = target.m_20183_().m_7918_(
                (int) Math.round(Math.cos(angle) * 26.0D),
                0,
                (int) Math.round(Math.sin(angle) * 26.0D)
        );
        BlockPos pos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, offset);
        PumpkinBakerDwellerEntity baker = ModEntities.PUMPKIN_BAKER_DWELLER.get().m_20615_(level);
        if (baker == null) {
            return false;
        }

        baker.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        baker.setPhase(Math.max(1, Math.min(7, data.infectionPhase())));
        baker.setNightCycleSpawn(true);
        baker.setSecondNightAppearance(false);
        baker.m_6710_(target);
        baker.m_6518_(level, level.m_6436_(pos), MobSpawnType.NATURAL, null, null);
        level.m_7967_(baker);
        return true;
    }
}
