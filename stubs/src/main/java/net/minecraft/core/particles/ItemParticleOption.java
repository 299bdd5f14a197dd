// Stand-in for the host's net.minecraft.core.particles.ItemParticleOption: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;
    private final ItemStack stack;

    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack stack) {
        this.type = type;
        this.stack = stack;
    }

    @Override
    public ParticleType<ItemParticleOption> m_6220_() {
        return type;
    }

    @Override
    public String describe() {
        return type.id() + " " + stack;
    }
}
