// Stand-in for the host's net.minecraft.world.entity.MobCategory: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, MISC;
}
