// Stand-in for the host's software.bernie.geckolib.core.animation.AnimationController: a plain replacement holding only what the mod calls, not the real code.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.object.PlayState;

/**
 * A named controller: each time its animatable is drawn it asks its handler (the predicate) which
 * animation to play, keeps the one chosen, and blends to a new one over transitionTicks ticks.
 */
public class AnimationController<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {
    /** The predicate: picks the animation through state.setAndContinue and says whether to go on. */
    @FunctionalInterface
    public interface AnimationStateHandler<A extends software.bernie.geckolib.core.animatable.GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    private final String name;
    private final int transitionTicks;
    private final AnimationStateHandler<T> handler;
    private RawAnimation current;
    private RawAnimation previous;
    private double changedAt = Double.NaN;
    private double lastTick;
    private boolean stopped = true;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.name = name;
        this.transitionTicks = transitionTickTime;
        this.handler = animationHandler;
    }

    public String getName() {
        return name;
    }

    /** Sets the animation to play; a different one than before starts a transition. */
    public void setAnimation(RawAnimation animation) {
        if (animation == null) {
            return;
        }
        if (!animation.equals(current)) {
            previous = current;
            current = animation;
            changedAt = lastTick;
        }
        stopped = false;
    }

    public RawAnimation getCurrentRawAnimation() {
        return stopped ? null : current;
    }

    /** Stand-in internal: evaluates the predicate at the given animation tick (the entity's age). */
    public PlayState process(AnimationState<T> state, double tick) {
        this.lastTick = tick;
        state.withController(this);
        PlayState result = handler.handle(state);
        if (result == PlayState.STOP) {
            stopped = true;
        }
        return result;
    }

    /** Stand-in internal: how the controller stands after the last evaluation, as a line of text. */
    public String describe() {
        if (stopped || current == null) {
            return name + "=stopped";
        }
        String text = name + "=" + current;
        if (previous != null && transitionTicks > 0 && lastTick - changedAt < transitionTicks) {
            text += " (blending from " + previous + ", " + (int) Math.max(0, transitionTicks - (lastTick - changedAt)) + " of " + transitionTicks + " ticks left)";
        }
        return text;
    }
}
