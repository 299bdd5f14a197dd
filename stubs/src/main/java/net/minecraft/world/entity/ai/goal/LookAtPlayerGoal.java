// Stand-in for the host's net.minecraft.world.entity.ai.goal.LookAtPlayerGoal: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** With the given chance per tick, looks at the nearest entity of the class within range for 40-79 ticks. */
public class LookAtPlayerGoal extends Goal {
    private final Mob mob;
    private final Class<? extends LivingEntity> lookAtType;
    private final float lookDistance;
    private final float probability;
    private LivingEntity lookAt;
    private int lookTime;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this(mob, lookAtType, lookDistance, 0.02F);
    }

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance, float probability) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        this.probability = probability;
        this.m_7021_(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_217043_().m_188501_() >= probability) {
            return false;
        }
        // Unlike the host's goal, which looks at the mob's current target when it has one, this
        // stub ignores the target and always picks the nearest living entity of the class.
        double range = lookDistance;
        LivingEntity nearest = null;
        double best = range * range;
        for (LivingEntity candidate : mob.m_9236_().m_6443_(lookAtType, mob.m_20191_().m_82400_(range),
                e -> e != mob && e.m_6084_())) {
            double d = mob.m_20280_(candidate);
            if (d <= best) {
                best = d;
                nearest = candidate;
            }
        }
        lookAt = nearest;
        return lookAt != null;
    }

    @Override
    public boolean m_8045_() {
        return lookAt != null && lookAt.m_6084_() && lookTime > 0
                && mob.m_20280_(lookAt) <= (double) (lookDistance * lookDistance);
    }

    @Override
    public void m_8056_() {
        lookTime = 40 + mob.m_217043_().m_188503_(40);
    }

    @Override
    public void m_8041_() {
        lookAt = null;
    }

    @Override
    public void m_8037_() {
        if (lookAt != null) {
            mob.m_21563_().m_24960_(lookAt, 10.0F, 40.0F);
        }
        lookTime--;
    }
}
