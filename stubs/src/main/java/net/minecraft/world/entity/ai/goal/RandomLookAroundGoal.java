// Stand-in for the host's net.minecraft.world.entity.ai.goal.RandomLookAroundGoal: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

/** Idle glancing is left out of the stand-in: this goal never starts. */
public class RandomLookAroundGoal extends Goal {
    public RandomLookAroundGoal(Mob mob) {
        this.m_7021_(java.util.EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
