// Stand-in for the host's software.bernie.geckolib.core.animation.AnimationState: a plain replacement holding only what the mod calls, not the real code.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.object.PlayState;

/** What a controller's predicate sees when its animatable is drawn. */
public class AnimationState<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {
    private final boolean isMoving;
    private AnimationController<T> controller;

    public AnimationState(T animatable, float partialTick, boolean isMoving) {
        this.isMoving = isMoving;
    }

    /** True when the animatable moves horizontally. */
    public boolean isMoving() {
        return isMoving;
    }

    /** Stand-in internal: the controller now evaluating this state. */
    @SuppressWarnings("unchecked")
    void withController(AnimationController<?> controller) {
        this.controller = (AnimationController<T>) controller;
    }

    /** Sets the controller's animation and continues. */
    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
