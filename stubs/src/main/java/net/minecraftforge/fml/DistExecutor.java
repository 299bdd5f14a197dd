// Stand-in for the host's net.minecraftforge.fml.DistExecutor: a plain replacement holding only what the mod calls, not the real code.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

/** Runs code only on the named side; this JVM is the client. */
public final class DistExecutor {
    /** The side this JVM plays. */
    public static final Dist DIST = Dist.CLIENT;

    private DistExecutor() {
    }

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == DIST) {
            toRun.get().run();
        }
    }
}
