// Stand-in for the host's software.bernie.geckolib.core.animation.RawAnimation: a plain replacement holding only what the mod calls, not the real code.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A built-up sequence of named animations, each played once or looped. */
public final class RawAnimation {
    /** One stage: an animation name and whether it loops. */
    public record Stage(String animationName, boolean loop) {
        @Override
        public String toString() {
            return animationName + (loop ? " (loop)" : " (play)");
        }
    }

    private final List<Stage> stages = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    /** Plays the named animation once, then moves to the next stage. */
    public RawAnimation thenPlay(String animationName) {
        stages.add(new Stage(animationName, false));
        return this;
    }

    /** Loops the named animation. */
    public RawAnimation thenLoop(String animationName) {
        stages.add(new Stage(animationName, true));
        return this;
    }

    public List<Stage> getAnimationStages() {
        return Collections.unmodifiableList(stages);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RawAnimation raw && raw.stages.equals(stages);
    }

    @Override
    public int hashCode() {
        return stages.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (Stage stage : stages) {
            if (text.length() > 0) {
                text.append(" -> ");
            }
            text.append(stage);
        }
        return text.toString();
    }
}
