// Stand-in for the host's net.minecraft.world.entity.ai.control.LookControl: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/**
 * Holds the point the mob should look at this tick; tick() (called by Mob after navigation) turns
 * the head yaw and the pitch toward it by at most the given degrees, and the body too while the
 * mob is not navigating. The point is forgotten after each tick, so a goal sets it every tick.
 */
public class LookControl {
    private final Mob mob;
    private boolean hasWanted;
    private double wantedX;
    private double wantedY;
    private double wantedZ;
    private float yMaxRotSpeed;
    private float xMaxRotAngle;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24960_(Entity entity, float maxYaw, float maxPitch) {
        hasWanted = true;
        wantedX = entity.m_20185_();
        wantedY = eyeY(entity);
        wantedZ = entity.m_20189_();
        yMaxRotSpeed = maxYaw;
        xMaxRotAngle = maxPitch;
    }

    /** The yaw (degrees, 0 facing +z) that looks along dx, dz (stand-in-internal; PathNavigation turns by it too). */
    public static float yawToward(double dx, double dz) {
        return (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
    }

    /** Turns toward the wanted point; Mob calls it each server tick. */
    public void tick() {
        if (!hasWanted) {
            return;
        }
        hasWanted = false;
        double dx = wantedX - mob.m_20185_();
        double dy = wantedY - eyeY(mob);
        double dz = wantedZ - mob.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        if (horizontal > 1.0E-5) {
            float targetYaw = yawToward(dx, dz);
            float yaw = rotateTowards(mob.f_20885_, targetYaw, yMaxRotSpeed);
            mob.f_20885_ = yaw;
            if (mob.m_21573_().m_26571_()) {
                mob.m_146922_(yaw);
                mob.f_20883_ = yaw;
            }
        }
        float targetPitch = (float) -(Math.atan2(dy, horizontal) * (180.0 / Math.PI));
        mob.m_146926_(rotateTowards(mob.m_146909_(), targetPitch, xMaxRotAngle));
    }

    private static double eyeY(Entity entity) {
        return entity.m_20186_() + entity.m_20206_() * 0.85;
    }

    /** Moves from toward target along the shorter way round, by at most maxStep degrees. */
    private static float rotateTowards(float from, float target, float maxStep) {
        float delta = (target - from) % 360.0F;
        if (delta >= 180.0F) {
            delta -= 360.0F;
        }
        if (delta < -180.0F) {
            delta += 360.0F;
        }
        delta = Math.max(-maxStep, Math.min(maxStep, delta));
        return from + delta;
    }
}
