// Stand-in for the host's net.minecraft.core.particles.BlockParticleOption: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public class BlockParticleOption implements ParticleOptions {
    private final ParticleType<BlockParticleOption> type;
    private final BlockState state;

    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) {
        this.type = type;
        this.state = state;
    }

    @Override
    public ParticleType<BlockParticleOption> m_6220_() {
        return type;
    }

    @Override
    public String describe() {
        return type.id() + " " + state;
    }
}
