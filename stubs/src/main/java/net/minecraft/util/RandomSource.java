// Stand-in for the host's net.minecraft.util.RandomSource: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.util;

/** A seedable random source (a 48-bit linear congruential generator underneath). */
public interface RandomSource {
    /** create(): seeded from the clock. */
    static RandomSource m_216327_() {
        // Seeds follow each other from a fixed start, so a run of the stand-in repeats exactly.
        return new SeededRandom(SeededRandom.NEXT_SEED.getAndIncrement());
    }

    /** create(seed): the same seed gives the same sequence. */
    static RandomSource m_216335_(long seed) {
        return new SeededRandom(seed);
    }

    /** nextInt(bound): 0 to bound - 1. */
    int m_188503_(int bound);

    /** nextBoolean */
    boolean m_188499_();

    /** nextFloat: 0 inclusive to 1 exclusive. */
    float m_188501_();

    /** nextDouble: 0 inclusive to 1 exclusive. */
    double m_188500_();

    final class SeededRandom implements RandomSource {
        private static final java.util.concurrent.atomic.AtomicLong NEXT_SEED = new java.util.concurrent.atomic.AtomicLong(1000L);
        private final java.util.Random random;

        SeededRandom(long seed) {
            this.random = new java.util.Random(seed);
        }

        @Override
        public int m_188503_(int bound) {
            if (bound <= 0) {
                throw new IllegalArgumentException("Bound must be positive");
            }
            return random.nextInt(bound);
        }

        @Override
        public boolean m_188499_() {
            return random.nextBoolean();
        }

        @Override
        public float m_188501_() {
            return random.nextFloat();
        }

        @Override
        public double m_188500_() {
            return random.nextDouble();
        }
    }
}
