// Stand-in for the host's net.minecraft.world.entity.ai.goal.MeleeAttackGoal: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/** Walks to the mob's target and hits it (swing, then doHurtTarget) when in reach, at most once per 20 ticks. */
public class MeleeAttackGoal extends Goal {
    private static final int ATTACK_INTERVAL = 20;
    private final PathfinderMob mob;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextAttack;
    private int ticksUntilNextPath;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_()) {
            return false;
        }
        // Without followingTargetEvenIfNotSeen the chase ends once the target is out of sight.
        return followingTargetEvenIfNotSeen || mob.m_142582_(target);
    }

    @Override
    public void m_8056_() {
        ticksUntilNextAttack = 0;
        ticksUntilNextPath = 0;
        LivingEntity target = mob.m_5448_();
        if (target != null) {
            mob.m_21573_().m_5624_(target, speedModifier);
        }
    }

    @Override
    public void m_8041_() {
        mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) {
            return;
        }
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        double distanceSqr = mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        // The path to the target is worked out again every 4 to 10 ticks, as the host does.
        if (--ticksUntilNextPath <= 0) {
            ticksUntilNextPath = 4 + mob.m_217043_().m_188503_(7);
            mob.m_21573_().m_5624_(target, speedModifier);
        }
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        if (distanceSqr <= reachSqr(target) && ticksUntilNextAttack <= 0) {
            ticksUntilNextAttack = ATTACK_INTERVAL;
            mob.m_6674_(InteractionHand.MAIN_HAND);
            mob.m_7327_(target);
        }
    }

    /** Reach squared: twice the mob's width, squared, plus the target's width. */
    private double reachSqr(LivingEntity target) {
        double width = mob.m_20205_();
        return width * 2.0 * width * 2.0 + target.m_20205_();
    }
}
