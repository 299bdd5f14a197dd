// Stand-in for the host's net.minecraft.core.particles.ParticleTypes: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.core.particles;

/** The particle kinds the mod names, under their game ids. */
public final class ParticleTypes {
    /** BLOCK */
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>("minecraft:block");
    /** ITEM */
    public static final ParticleType<ItemParticleOption> f_123752_ = new ParticleType<>("minecraft:item");
    /** POOF */
    public static final SimpleParticleType f_123759_ = new SimpleParticleType("minecraft:poof");
    /** PORTAL */
    public static final SimpleParticleType f_123760_ = new SimpleParticleType("minecraft:portal");
    /** SMOKE */
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("minecraft:smoke");
    /** SQUID_INK */
    public static final SimpleParticleType f_123765_ = new SimpleParticleType("minecraft:squid_ink");

    private ParticleTypes() {
    }
}
