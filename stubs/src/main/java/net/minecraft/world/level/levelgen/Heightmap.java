// Stand-in for the host's net.minecraft.world.level.levelgen.Heightmap: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types { WORLD_SURFACE, MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES, OCEAN_FLOOR }
}
