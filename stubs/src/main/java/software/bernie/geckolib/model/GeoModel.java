// Stand-in for the host's software.bernie.geckolib.model.GeoModel: a plain replacement holding only what the mod calls, not the real code.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

/** Names the geo model, texture and animation files for an animatable. */
public abstract class GeoModel<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {
    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);
}
