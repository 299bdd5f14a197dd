// Stand-in for the host's software.bernie.geckolib.core.object.PlayState: a plain replacement holding only what the mod calls, not the real code.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE, STOP;
}
