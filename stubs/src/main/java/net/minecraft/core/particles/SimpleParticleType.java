// Stand-in for the host's net.minecraft.core.particles.SimpleParticleType: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.core.particles;

/** A particle kind that needs no extra data: it is its own options. */
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    SimpleParticleType(String id) {
        super(id);
    }

    @Override
    public SimpleParticleType m_6220_() {
        return this;
    }
}
