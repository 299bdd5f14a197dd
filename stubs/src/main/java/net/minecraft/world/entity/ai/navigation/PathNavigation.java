// Stand-in for the host's net.minecraft.world.entity.ai.navigation.PathNavigation: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.phys.Vec3;

/**
 * Straight-line navigation: each tick (tick(), called by Mob) the mob's horizontal motion is set
 * to one step of speed x MOVEMENT_SPEED toward the goal, and its body turns that way. A goal
 * entity is followed to where it is now and is reached when the two bodies touch; a goal point
 * is reached exactly. On arrival or stop the horizontal motion is zeroed once.
 */
public class PathNavigation {
    private final Mob mob;
    private boolean hasGoal;
    private Entity goalEntity;
    private double goalX;
    private double goalZ;
    private double speedModifier;
    private boolean clearMotion;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        goalEntity = null;
        goalX = x;
        goalZ = z;
        speedModifier = speed;
        hasGoal = true;
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        if (entity == null) {
            return false;
        }
        m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
        goalEntity = entity;
        return true;
    }

    public void m_26573_() {
        if (hasGoal) {
            hasGoal = false;
            goalEntity = null;
            clearMotion = true;
        }
    }

    public boolean m_26571_() {
        return !hasGoal;
    }

    public boolean m_26572_() {
        return hasGoal;
    }

    /** One step toward the goal; Mob calls it each server tick after the goal selectors. */
    public void tick() {
        if (!hasGoal) {
            if (clearMotion) {
                clearMotion = false;
                setHorizontalMotion(0.0, 0.0);
            }
            return;
        }
        double stopDistance = 0.0;
        if (goalEntity != null) {
            if (!goalEntity.m_6084_()) {
                m_26573_();
                tick();
                return;
            }
            goalX = goalEntity.m_20185_();
            goalZ = goalEntity.m_20189_();
            stopDistance = (mob.m_20205_() + goalEntity.m_20205_()) / 2.0;
        }
        double dx = goalX - mob.m_20185_();
        double dz = goalZ - mob.m_20189_();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double step = speedModifier * mob.m_21133_(Attributes.f_22279_);
        double remaining = distance - stopDistance;
        if (remaining <= 1.0E-4) {
            m_26573_();
            tick();
            return;
        }
        if (remaining <= step) {
            // Last step: land on the goal (or against the goal entity) and finish.
            step = remaining;
            hasGoal = false;
            goalEntity = null;
            clearMotion = true;
        }
        // A mob in the air keeps its momentum, as the host's gives it no grip there.
        if (mob.m_20096_() || mob.m_20068_()) {
            setHorizontalMotion(dx / distance * step, dz / distance * step);
        }
        float yaw = LookControl.yawToward(dx, dz);
        mob.m_146922_(yaw);
        mob.f_20883_ = yaw;
        mob.f_20885_ = yaw;
    }

    private void setHorizontalMotion(double x, double z) {
        Vec3 motion = mob.m_20184_();
        mob.m_20334_(x, motion.f_82480_, z);
    }
}
