// Stand-in for the host's software.bernie.geckolib.core.animation.AnimatableManager: a plain replacement holding only what the mod calls, not the real code.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The controllers of one animatable, in the order they were added. */
public class AnimatableManager<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {
    private final List<AnimationController<?>> controllers = new ArrayList<>();

    public AnimatableManager(software.bernie.geckolib.core.animatable.GeoAnimatable animatable) {
        animatable.registerControllers(new ControllerRegistrar(controllers));
    }

    /** Stand-in internal: the registered controllers. */
    public List<AnimationController<?>> controllers() {
        return Collections.unmodifiableList(controllers);
    }

    /** What registerControllers receives: add() keeps each controller. */
    public static final class ControllerRegistrar {
        private final List<AnimationController<?>> controllers;

        ControllerRegistrar(List<AnimationController<?>> controllers) {
            this.controllers = controllers;
        }

        public ControllerRegistrar add(AnimationController<?>... added) {
            for (AnimationController<?> controller : added) {
                for (AnimationController<?> existing : controllers) {
                    if (existing.getName().equals(controller.getName())) {
                        throw new IllegalArgumentException("Duplicate animation controller name: " + controller.getName());
                    }
                }
                controllers.add(controller);
            }
            return this;
        }
    }
}
