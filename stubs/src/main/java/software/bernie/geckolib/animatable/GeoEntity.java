// Stand-in for the host's software.bernie.geckolib.animatable.GeoEntity: a plain replacement holding only what the mod calls, not the real code.
package software.bernie.geckolib.animatable;

/** A GeckoLib-animated entity. */
public interface GeoEntity extends software.bernie.geckolib.core.animatable.GeoAnimatable {
}
