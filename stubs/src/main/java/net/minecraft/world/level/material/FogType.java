// Stand-in for the host's net.minecraft.world.level.material.FogType: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.level.material;

public enum FogType {
    WATER, NONE;
}
