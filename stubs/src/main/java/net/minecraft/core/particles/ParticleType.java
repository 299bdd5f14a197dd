// Stand-in for the host's net.minecraft.core.particles.ParticleType: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.core.particles;

/** A kind of particle, known by its game id. */
public class ParticleType<T extends ParticleOptions> {
    private final String id;

    ParticleType(String id) {
        this.id = id;
    }

    /** The game id, e.g. "minecraft:smoke" (stand-in-internal). */
    public String id() {
        return id;
    }

    @Override
    public String toString() {
        return id;
    }
}
