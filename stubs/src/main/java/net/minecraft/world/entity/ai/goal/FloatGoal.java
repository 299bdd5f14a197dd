// Stand-in for the host's net.minecraft.world.entity.ai.goal.FloatGoal: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

/** The flat stand-in world has no water, so this goal never starts. */
public class FloatGoal extends Goal {
    public FloatGoal(Mob mob) {
        this.m_7021_(java.util.EnumSet.of(Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
