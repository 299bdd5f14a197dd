// Stand-in for the host's net.minecraft.client.Camera: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.client;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FogType;

/** The first-person camera: at the player's eyes. */
public class Camera {
    private final Level level;
    private final double x;
    private final double y;
    private final double z;

    public Camera(Level level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getFluidInCamera: WATER when the camera is inside a water block. */
    public FogType m_167685_() {
        if (level != null && level.m_8055_(BlockPos.m_274561_(x, y, z)).m_60713_(Blocks.f_49990_)) {
            return FogType.WATER;
        }
        return FogType.NONE;
    }
}
