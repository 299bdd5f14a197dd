// Stand-in for the host's net.minecraft.world.level.block.entity.BlockEntity: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockPos pos;

    public BlockEntity(BlockPos pos, BlockState state) {
        this.pos = pos;
    }

    /** getBlockPos */
    public BlockPos m_58899_() {
        return pos;
    }

    /** setChanged */
    public void m_6596_() {
    }
}
