// Stand-in for the host's net.minecraft.world.effect.MobEffects: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.effect;

import java.util.List;

public final class MobEffects {
    /** MOVEMENT_SLOWDOWN (slowness) */
    public static final MobEffect f_19597_ = new MobEffect("minecraft:slowness");
    /** DIG_SLOWDOWN (mining fatigue) */
    public static final MobEffect f_19599_ = new MobEffect("minecraft:mining_fatigue");
    /** WEAKNESS */
    public static final MobEffect f_19613_ = new MobEffect("minecraft:weakness");

    private static final List<MobEffect> ALL = List.of(f_19597_, f_19599_, f_19613_);

    private MobEffects() {
    }

    /** The effect with this id, or null (used when effects load from a tag). */
    public static MobEffect byId(String id) {
        for (MobEffect effect : ALL) {
            if (effect.id().equals(id)) {
                return effect;
            }
        }
        return null;
    }
}
