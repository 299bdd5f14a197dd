// Stand-in for the host's net.minecraft.util.Mth: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    /** clamp(float) */
    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** atan2(y, x) in radians */
    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }

    /** lerp(delta, start, end) */
    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    /** randomBetween: min inclusive to max exclusive. */
    public static float m_216267_(RandomSource random, float min, float max) {
        return random.m_188501_() * (max - min) + min;
    }

}
