// Stand-in for the host's net.minecraft.core.particles.ParticleOptions: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.core.particles;

public interface ParticleOptions {
    /** getType */
    ParticleType<?> m_6220_();

    /** How the particle reads on the console, e.g. "minecraft:item smellzzy:parasite_flesh" (stand-in-internal). */
    default String describe() {
        return m_6220_().id();
    }
}
