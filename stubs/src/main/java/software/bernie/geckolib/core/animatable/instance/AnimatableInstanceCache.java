// Stand-in for the host's software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache: a plain replacement holding only what the mod calls, not the real code.
package software.bernie.geckolib.core.animatable.instance;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;

/**
 * Holds one animatable's manager. The manager is built lazily (the cache is made while the entity
 * is still being constructed), by asking the animatable to register its controllers.
 */
public class AnimatableInstanceCache {
    private final GeoAnimatable animatable;
    private AnimatableManager<?> manager;

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
    }

    /** Stand-in internal: the manager with the animatable's controllers. */
    public AnimatableManager<?> manager() {
        if (manager == null) {
            manager = new AnimatableManager<>(animatable);
        }
        return manager;
    }
}
