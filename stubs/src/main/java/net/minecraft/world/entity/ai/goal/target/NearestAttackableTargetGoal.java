// Stand-in for the host's net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/**
 * Picks the nearest living entity of its class within the mob's FOLLOW_RANGE that passes the
 * predicate (and, with mustSee, is in line of sight) and makes it the mob's target. Creative
 * players are never picked. With a random interval n it looks on about one tick in n.
 */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private final int randomInterval;
    private final boolean mustSee;
    private final Predicate<LivingEntity> selector;
    private LivingEntity chosen;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
                                       boolean mustReach, Predicate<LivingEntity> selector) {
        this.mob = mob;
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        this.mustSee = mustSee;
        this.selector = selector;
        this.m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (randomInterval > 0 && mob.m_217043_().m_188503_(randomInterval) != 0) {
            return false;
        }
        double range = followRange();
        T nearest = null;
        double best = Double.MAX_VALUE;
        for (T candidate : mob.m_9236_().m_45976_(targetType, mob.m_20191_().m_82400_(range))) {
            if (!valid(candidate, range) || (selector != null && !selector.test(candidate))
                    || (mustSee && !mob.m_142582_(candidate))) {
                continue;
            }
            double d = mob.m_20280_(candidate);
            if (d < best) {
                best = d;
                nearest = candidate;
            }
        }
        chosen = nearest;
        return chosen != null;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target == chosen && valid(target, followRange());
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(chosen);
    }

    @Override
    public void m_8041_() {
        if (mob.m_5448_() == chosen) {
            mob.m_6710_(null);
        }
        chosen = null;
    }

    private double followRange() {
        return mob.m_21133_(Attributes.f_22277_);
    }

    private boolean valid(LivingEntity target, double range) {
        if (target == mob || !target.m_6084_()) {
            return false;
        }
        if (target instanceof Player player && player.m_150110_().f_35937_) {
            return false;
        }
        return mob.m_20280_(target) <= range * range;
    }
}
