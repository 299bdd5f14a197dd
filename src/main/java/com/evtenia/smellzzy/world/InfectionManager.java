/*
 * Advances the infection every 100 server ticks for each level. The phase is raised to follow the
 * day count, a parasitic core is kept near players from phase 3, and a colony of infestors starts
 * once at phase 10. Every infestor in range may gain a phase and turns nearby blocks into infected
 * variants. The scan area is the union of 256-block boxes around all players in the level, so
 * infestors far from everyone are not processed. Phase and colony flag live in SmellzzyWorldData;
 * only the 100-tick counter is held here.
 */
package com.evtenia.smellzzy.world;

import com.evtenia.smellzzy.entity.InfestorEntity;
import com.evtenia.smellzzy.entity.ParasiticCoreEntity;
import com.evtenia.smellzzy.registry.ModBlocks;
import com.evtenia.smellzzy.registry.ModEntities;
import com.evtenia.smellzzy.registry.ModSounds;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class InfectionManager {
    /**
     * Shared by all levels; it counts end phases and resets at 100, so every level is processed in
     * the same pass.
     */
    private int tickTimer;

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        tickTimer++;
        if (tickTimer < 100) {
            return;
        }
        tickTimer = 0;

        event.getServer().m_129785_().forEach(this::tickLevel);
    }

    private void tickLevel(ServerLevel level) {
        SmellzzyWorldData data = SmellzzyWorldData.get(level);
        long day = level.m_46468_() / 24_000L;
        // Example: days 0 and 1 give phase 1, day 4 gives 3, and day 18 gives 10.
        int targetPhase = (int) (1 + day / 2L);
        // The phase only rises; if the days jump ahead, it goes straight to the target and only
        // the new phase is announced.
        if (targetPhase > data.infectionPhase()) {
            data.setInfectionPhase(targetPhase);
            announcePhase(level, data.infectionPhase());
        }

        AABB area = scanArea(level);
        // From phase 3, a new core spawns whenever none is inside the scan area, at most one per
        // pass.
        if (data.infectionPhase() >= 3 && level.m_45976_(ParasiticCoreEntity.class, area).isEmpty()) {
            spawnCoreNearPlayer(level);
        }

        // colonyStarted makes the colony a one-time event for the level's data. The colony is
        // centered on the first listed player; with no players the flag is still set and nothing
        // spawns.
        if (data.infectionPhase() >= 10 && !data.colonyStarted()) {
            data.setColonyStarted(true);
            level.m_6907_().forEach(p -> p.m_213846_(Component.m_237113_("COLONY").m_130944_(ChatFormatting.RED, ChatFormatting.BOLD)));
            GlobalSound.playForAll(level, ModSounds.NEW_PHASE.get(), SoundSource.AMBIENT, 1.3F, 0.85F);
            level.m_6907_().stream().findFirst().ifPresent(p -> spawnColony(level, p.m_20183_()));
        }

        level.m_45976_(InfestorEntity.class, area).forEach(infestor -> {
            // On each pass, an infestor behind the world phase has a 35% chance to gain exactly
            // one phase.
            if (infestor.getPhase() < data.infectionPhase() && level.f_46441_.m_188501_() < 0.35F) {
                infestor.setPhase(infestor.getPhase() + 1);
            }

            // Cores get a wider radius: at phase 3 a core uses 14 and other infestors use 6.
            int radius = infestor instanceof ParasiticCoreEntity ? 8 + data.infectionPhase() * 2 : 3 + data.infectionPhase();
            corruptAround(level, infestor.m_20183_(), radius, infestor instanceof ParasiticCoreEntity);
        });
    }

    private AABB scanArea(ServerLevel level) {
        if (level.m_6907_().isEmpty()) {
            // With no players, the box surrounds BlockPos.f_121853_ instead.
            return new AABB(BlockPos.f_121853_).m_82400_(256.0D);
        }

        // Starting from the first player's box and uniting it with every player's box gives one
        // box that spans all players, including the space between them.
        AABB box = new AABB(level.m_6907_().get(0).m_20183_()).m_82400_(256.0D);
        for (ServerPlayer player : level.m_6907_()) {
            box = box.m_82367_(new AABB(player.m_20183_()).m_82400_(256.0D));
        }
        return box;
    }

    private void spawnCoreNearPlayer(ServerLevel level) {
        if (level.m_6907_().isEmpty()) {
            return;
        }

        ServerPlayer player = level.m_6907_().get(level.f_46441_.m_188503_(level.m_6907_().size()));
        double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
        // The cast truncates instead of rounding, so the offset is at most 100 blocks on each axis
        // from the chosen player.
        BlockPos pos = player.m_20183_().m_7918_((int) (Math.cos(angle) * 100.0D), 0, (int) (Math.sin(angle) * 100.0D));
        pos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);
        ParasiticCoreEntity core = ModEntities.PARASITIC_CORE.get().m_20615_(level);
        if (core == null) {
            return;
        }
        core.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        core.m_6518_(level, level.m_6436_(pos), MobSpawnType.NATURAL, null, null);
        level.m_7967_(core);
    }

    private void spawnColony(ServerLevel level, BlockPos center) {
        // Colony infestors start at phase 7, or at the current phase if that is higher.
        int phase = Math.max(7, SmellzzyWorldData.get(level).infectionPhase());
        for (int i = 0; i < 8; i++) {
            // Eight points on a 14-block ring, 45 degrees apart: i = 0 gives (14, 0, 0), and i = 1
            // gives (9, 0, 9) after truncation.
            double angle = Math.PI * 2.0D * i / 8.0D;
            BlockPos pos = center.m_7918_((int) (Math.cos(angle) * 14.0D), 0, (int) (Math.sin(angle) * 14.0D));
            pos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);
            InfestorEntity infestor = ModEntities.INFESTOR.get().m_20615_(level);
            if (infestor == null) {
                continue;
            }
            infestor.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, 0.0F, 0.0F);
            infestor.setPhase(phase);
            level.m_7967_(infestor);
        }
    }

    private void corruptAround(ServerLevel level, BlockPos center, int radius, boolean core) {
        // Cores make 96 random picks and other infestors 32; the same position may be picked more
        // than once.
        int attempts = core ? 96 : 32;
        for (int i = 0; i < attempts; i++) {
            // x and z range from -radius to radius, and y from -2 to 2, around the center.
            BlockPos pos = center.m_7918_(
                    level.f_46441_.m_188503_(radius * 2 + 1) - radius,
                    level.f_46441_.m_188503_(5) - 2,
                    level.f_46441_.m_188503_(radius * 2 + 1) - radius
            );
            // Positions that fail m_46749_ are skipped rather than touched.
            if (!level.m_46749_(pos)) {
                continue;
            }
            // Each matched block becomes its infected counterpart with update flag 3; two source
            // blocks share the infected dirt result, and any other block is left as it is.
            if (level.m_8055_(pos).m_60713_(Blocks.f_49990_)) {
                level.m_7731_(pos, ModBlocks.INFECTED_WATER.get().m_49966_(), 3);
            } else if (level.m_8055_(pos).m_60713_(Blocks.f_50493_) || level.m_8055_(pos).m_60713_(Blocks.f_50440_)) {
                level.m_7731_(pos, ModBlocks.INFECTED_DIRT.get().m_49966_(), 3);
            } else if (level.m_8055_(pos).m_60713_(Blocks.f_50069_)) {
                level.m_7731_(pos, ModBlocks.INFECTED_STONE.get().m_49966_(), 3);
            } else if (level.m_8055_(pos).m_60713_(Blocks.f_50652_)) {
                level.m_7731_(pos, ModBlocks.INFECTED_COBBLESTONE.get().m_49966_(), 3);
            } else if (level.m_8055_(pos).m_60713_(Blocks.f_49999_)) {
                level.m_7731_(pos, ModBlocks.INFECTED_OAK_LOG.get().m_49966_(), 3);
            } else if (level.m_8055_(pos).m_60713_(Blocks.f_50705_)) {
                level.m_7731_(pos, ModBlocks.INFECTED_OAK_PLANKS.get().m_49966_(), 3);
            } else if (level.m_8055_(pos).m_60713_(Blocks.f_49992_)) {
                level.m_7731_(pos, ModBlocks.INFECTED_SAND.get().m_49966_(), 3);
            }
        }
    }

    private void announcePhase(ServerLevel level, int phase) {
        // Each player in the level gets a bold red "PHASE n" component, then the new-phase sound
        // plays for all of them.
        level.m_6907_().forEach(p -> p.m_213846_(Component.m_237113_("PHASE " + phase).m_130944_(ChatFormatting.RED, ChatFormatting.BOLD)));
        GlobalSound.playForAll(level, ModSounds.NEW_PHASE.get(), SoundSource.AMBIENT, 1.2F, 1.0F);
    }
}
