/*
 * An infected enderman host that teleports on the server side. It jumps toward its target when
 * farther than 8 blocks, hops near itself with a 0.4% chance per tick otherwise, and reacts to
 * landed damage with a 35% chance. Every jump goes through tryTeleport, which sinks the chosen
 * point to ground, checks that the body fits, and only on success sets a random cooldown of 40 to
 * 79 ticks.
 */
package com.evtenia.smellzzy.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class InfectedEndermanEntity extends InfectedHostEntity {
    /**
     * Set only by a teleport that succeeds, and counted down once per tick.
     */
    private int teleportCooldown;

    public InfectedEndermanEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level, HostVariant.ENDERMAN);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Builds on the base host attributes and overrides health, attack, speed and follow range.
        return InfectedHostEntity.createAttributes()
                .m_22268_(Attributes.f_22276_, 36.0D)
                .m_22268_(Attributes.f_22281_, 5.0D)
                .m_22268_(Attributes.f_22279_, 0.31D)
                .m_22268_(Attributes.f_22277_, 40.0D);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.teleportCooldown > 0) {
            this.teleportCooldown--;
        }

        // No teleport logic runs on the client or while the cooldown is active.
        if (this.m_9236_().m_5776_() || this.teleportCooldown > 0) {
            return;
        }

        LivingEntity target = this.m_5448_();
        if (target != null && target.m_6084_()) {
            if (this.m_20280_(target) > 8.0D * 8.0D) {
                teleportNear(target);
            } else if (this.f_19796_.m_188501_() < 0.004F) {
                teleportAroundSelf();
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        // Landed damage gives a 35% chance of a jump. With no live target, it hops around itself
        // instead.
        if (hurt && !this.m_9236_().m_5776_() && this.teleportCooldown <= 0 && this.f_19796_.m_188501_() < 0.35F) {
            LivingEntity target = this.m_5448_();
            if (target != null && target.m_6084_()) {
                teleportNear(target);
            } else {
                teleportAroundSelf();
            }
        }
        return hurt;
    }

    private void teleportNear(LivingEntity target) {
        // Tries up to 12 points, 2.5 to 6.5 blocks from the target, at the target's foot height,
        // and stops at the first success. If all fail, no cooldown is set, so the next tick tries
        // again.
        for (int i = 0; i < 12; i++) {
            double angle = this.f_19796_.m_188500_() * Math.PI * 2.0D;
            double distance = 2.5D + this.f_19796_.m_188500_() * 4.0D;
            double x = target.m_20185_() + Math.cos(angle) * distance;
            double z = target.m_20189_() + Math.sin(angle) * distance;
            double y = target.m_20186_();
            if (tryTeleport(x, y, z)) {
                return;
            }
        }
    }

    private void teleportAroundSelf() {
        for (int i = 0; i < 8; i++) {
            double x = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 12.0D;
            double z = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 12.0D;
            // The horizontal offsets span ±6 blocks, and the vertical offset is an integer from -2
            // to +2.
            double y = this.m_20186_() + this.f_19796_.m_188503_(5) - 2.0D;
            if (tryTeleport(x, y, z)) {
                return;
            }
        }
    }

    private boolean tryTeleport(double x, double y, double z) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return false;
        }
        BlockPos pos = BlockPos.m_274561_(x, y, z);
        // Points in unloaded chunks are rejected. The descent below also stops before stepping
        // into an unloaded position.
        if (!serverLevel.m_46749_(pos)) {
            return false;
        }
        // The entity lands on the first solid block at or below the y passed in, and only where
        // its body fits.
        BlockPos ground = pos;
        while (serverLevel.m_46749_(ground.m_7495_()) && !serverLevel.m_8055_(ground.m_7495_()).m_280296_()) {
            ground = ground.m_7495_();
        }
        double ty = ground.m_123342_();
        // The current bounding box is shifted by the offset to the landing spot, and the jump is
        // refused if that box would collide with anything.
        if (!serverLevel.m_45756_(this, this.m_20191_().m_82386_(x - this.m_20185_(), ty - this.m_20186_(), z - this.m_20189_()))) {
            return false;
        }
        this.m_6021_(x, ty, z);
        // The cooldown is 40 plus a value from 0 to 39, so 40 to 79 ticks.
        this.teleportCooldown = 40 + this.f_19796_.m_188503_(40);
        serverLevel.m_8767_(ParticleTypes.f_123760_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 22, 0.45D, 0.9D, 0.45D, 0.12D);
        this.m_5496_(SoundEvents.f_11852_, 1.0F, Mth.m_216267_(this.f_19796_, 0.8F, 1.1F));
        return true;
    }
}
