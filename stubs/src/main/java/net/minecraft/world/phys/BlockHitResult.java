// Stand-in for the host's net.minecraft.world.phys.BlockHitResult: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/** Where a block was clicked: the point hit and the block. */
public class BlockHitResult {

    public BlockHitResult(Vec3 location, BlockPos pos) {
    }
}
