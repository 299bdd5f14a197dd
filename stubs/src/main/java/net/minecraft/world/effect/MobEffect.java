// Stand-in for the host's net.minecraft.world.effect.MobEffect: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.effect;

/** A kind of status effect, known by its game id. */
public class MobEffect {
    private final String id;

    public MobEffect(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    @Override
    public String toString() {
        return id;
    }
}
