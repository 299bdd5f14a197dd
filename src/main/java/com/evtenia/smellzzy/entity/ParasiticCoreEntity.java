/*
 * An InfestorEntity that spreads infected blocks around itself and summons infected endermen as
 * its phase rises. Each m_8119_ call on a level where m_5776_ is false counts down several
 * independent cooldowns. One converts random nearby blocks, one calls defendWithParasites, one
 * rolls a chance to spawn an enderman from phase 4 on, and a one-time boss spawn happens at phase
 * 7. setPhase rescales maximum health, and the model and animation names choose a per-phase asset.
 * The tag methods here store only the boss flag and the enderman cooldown.
 */
package com.evtenia.smellzzy.entity;

import com.evtenia.smellzzy.registry.ModBlocks;
import com.evtenia.smellzzy.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class ParasiticCoreEntity extends InfestorEntity {
    /**
     * Cooldowns count m_8119_ calls. The starting values delay the first spread by about 20 calls,
     * the first defence by about 6000 and the first enderman roll by about 2400.
     */
    private int spreadCooldown = 20;
    private int spawnCooldown = 6000;
    private int endermanSpawnCooldown = 2400;
    /**
     * Set only once the boss has actually been added, so a failed spawn is tried again on later
     * calls.
     */
    private boolean spawnedEndermanBoss;

    public ParasiticCoreEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // Through the override below, this also sets the phase-1 maximum health of 100.
        setPhase(1);
        this.f_21364_ = 35;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().m_5776_()) {
            return;
        }
        // Post-decrement, so the body runs once the value was already 0 or below. The reset
        // interval shrinks with phase: 40 at phase 1, 25 at phase 4, 10 at phase 7, and the floor
        // of 8 from phase 8 on. Each firing makes eight separate tries at converting a block.
        if (this.spreadCooldown-- <= 0) {
            this.spreadCooldown = Math.max(8, 45 - getPhase() * 5);
            for (int i = 0; i < 8; i++) {
                spreadNearbyBlock();
            }
        }
        if (this.spawnCooldown-- <= 0) {
            this.spawnCooldown = 6000;
            defendWithParasites();
        }
        // Because of the && short-circuit, this cooldown only counts down once the phase is at
        // least 4. Interval: 2400 - 4*120 = 1920 at phase 4 and 1560 at phase 7; the 800 floor
        // only applies from phase 14.
        if (getPhase() >= 4 && this.endermanSpawnCooldown-- <= 0) {
            this.endermanSpawnCooldown = Math.max(800, 2400 - getPhase() * 6 * 20);
            maybeSpawnInfectedEnderman();
        }
        // Runs on every call until spawnEndermanBoss returns true. After that the saved flag keeps
        // it from running again, even after a reload.
        if (getPhase() >= 7 && !this.spawnedEndermanBoss) {
            this.spawnedEndermanBoss = spawnEndermanBoss();
        }
    }

    // Converts one random block in range into its infected variant
    private void spreadNearbyBlock() {
        // The radius grows by 3 per phase, from 13 at phase 1 to 31 at phase 7, and the random
        // offsets are taken around the core's own position.
        int radius = 10 + getPhase() * 3;
        BlockPos origin = m_20183_().m_7918_(this.f_19796_.m_188503_(radius * 2 + 1) - radius, this.f_19796_.m_188503_(5) - 2,
                this.f_19796_.m_188503_(radius * 2 + 1) - radius);
        // A position that fails m_46749_ is skipped, and so is any block that matches none of the
        // checks below. Each call changes at most one block.
        if (!m_9236_().m_46749_(origin)) {
            return;
        }
        BlockState state = m_9236_().m_8055_(origin);
        // Two source blocks both become INFECTED_DIRT; every other match turns one block into one
        // infected variant. Each m_7731_ call gets the flag 3.
        if (state.m_60713_(Blocks.f_50493_) || state.m_60713_(Blocks.f_50440_)) {
            m_9236_().m_7731_(origin, ModBlocks.INFECTED_DIRT.get().m_49966_(), 3);
        } else if (state.m_60713_(Blocks.f_49990_)) {
            m_9236_().m_7731_(origin, ModBlocks.INFECTED_WATER.get().m_49966_(), 3);
        } else if (state.m_60713_(Blocks.f_50069_)) {
            m_9236_().m_7731_(origin, ModBlocks.INFECTED_STONE.get().m_49966_(), 3);
        } else if (state.m_60713_(Blocks.f_50652_)) {
            m_9236_().m_7731_(origin, ModBlocks.INFECTED_COBBLESTONE.get().m_49966_(), 3);
        } else if (state.m_60713_(Blocks.f_49999_)) {
            m_9236_().m_7731_(origin, ModBlocks.INFECTED_OAK_LOG.get().m_49966_(), 3);
        } else if (state.m_60713_(Blocks.f_50705_)) {
            m_9236_().m_7731_(origin, ModBlocks.INFECTED_OAK_PLANKS.get().m_49966_(), 3);
        } else if (state.m_60713_(Blocks.f_49992_)) {
            m_9236_().m_7731_(origin, ModBlocks.INFECTED_SAND.get().m_49966_(), 3);
        }
    }

    @Override
    protected int adaptationHitsRequired() {
        return 30;
    }

    @Override
    public void setPhase(int phase) {
        super.setPhase(phase);
        // Health scales with phase: 100 at phase 1, 150 at phase 2, 400 at phase 7. A phase below
        // 1 is treated as 1. The null check skips this if the attribute is missing. m_21153_ gets
        // the same value, so each phase change also sets health to the new maximum.
        int currentPhase = Math.max(1, getPhase());
        double maxHealth = 100.0 + (currentPhase - 1) * 50.0;
        if (m_21051_(Attributes.f_22276_) != null) {
            m_21051_(Attributes.f_22276_).m_22100_(maxHealth);
            m_21153_((float) maxHealth);
        }
    }

    private void maybeSpawnInfectedEnderman() {
        // The cooldown was already reset in m_8119_, so a roll that exits here still waits a full
        // interval before the next try.
        if (!(m_9236_() instanceof ServerLevel serverLevel) || this.f_19796_.m_188501_() > 0.45F) {
            return;
        }
        InfectedEndermanEntity enderman = ModEntities.INFECTED_ENDERMAN.get().m_20615_(serverLevel);
        if (enderman == null) {
            return;
        }
        // The offset is cast to int on each axis before it is added to the core's position.
        // m_5452_ with MOTION_BLOCKING_NO_LEAVES then picks the height, so the enderman is placed
        // at the heightmap surface instead of at the core's y.
        Vec3 offset = new Vec3(this.f_19796_.m_188500_() - 0.5, 0.0, this.f_19796_.m_188500_() - 0.5)
                .m_82541_()
                .m_82490_(5.0 + this.f_19796_.m_188500_() * 5.0);
        BlockPos pos = serverLevel.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                m_20183_().m_7918_((int) offset.f_82479_, 0, (int) offset.f_82481_));
        enderman.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, this.f_19796_.m_188501_() * 360.0F, 0.0F);
        enderman.m_6518_(serverLevel, serverLevel.m_6436_(pos), MobSpawnType.NATURAL, null, null);
        serverLevel.m_7967_(enderman);
    }

    private boolean spawnEndermanBoss() {
        if (!(m_9236_() instanceof ServerLevel serverLevel)) {
            return false;
        }
        InfectedEndermanBossEntity boss = ModEntities.INFECTED_ENDERMAN_BOSS.get().m_20615_(serverLevel);
        if (boss == null) {
            return false;
        }
        // The boss column is chosen at a random offset around the core, with its height taken from
        // the same heightmap type as the enderman spawn.
        BlockPos pos = serverLevel.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                m_20183_().m_7918_(this.f_19796_.m_188503_(13) - 6, 0, this.f_19796_.m_188503_(13) - 6));
        boss.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, this.f_19796_.m_188501_() * 360.0F, 0.0F);
        boss.m_6518_(serverLevel, serverLevel.m_6436_(pos), MobSpawnType.NATURAL, null, null);
        serverLevel.m_7967_(boss);
        return true;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("SpawnedEndermanBoss", this.spawnedEndermanBoss);
        tag.m_128405_("EndermanSpawnCooldown", this.endermanSpawnCooldown);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.spawnedEndermanBoss = tag.m_128471_("SpawnedEndermanBoss");
        // A tag without this key falls back to 2400 instead of 0, so loading it doesn't make the
        // first roll due at once.
        this.endermanSpawnCooldown = tag.m_128441_("EndermanSpawnCooldown") ? tag.m_128451_("EndermanSpawnCooldown") : 2400;
    }

    @Override
    public String modelName() {
        // The phase is clamped to 1 through 7, so any phase above 7 reuses the phase-7 asset.
        return "infestor_phase" + Math.min(7, Math.max(1, getPhase()));
    }

    @Override
    public String animationName() {
        return "infestor_phase" + Math.min(7, Math.max(1, getPhase()));
    }
}
