// Stand-in for the host's net.minecraft.world.entity.PathfinderMob: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** A mob that walks where its navigation leads it. */
public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }
}
