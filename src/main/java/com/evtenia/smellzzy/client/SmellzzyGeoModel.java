/*
 * GeckoLib model that builds the geometry, texture and animation paths for any entity from the
 * names it supplies through SmellzzyAnimatable, all in the smellzzy namespace. For example, a
 * modelName() of "parasite" resolves to smellzzy:geo/entity/parasite.geo.json. A fresh
 * ResourceLocation is built on each call.
 */
package com.evtenia.smellzzy.client;

import com.evtenia.smellzzy.entity.SmellzzyAnimatable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.GeoModel;

public class SmellzzyGeoModel<T extends Entity & GeoEntity & SmellzzyAnimatable> extends GeoModel<T> {

    @Override
    public ResourceLocation getModelResource(T animatable) {
        return new ResourceLocation("smellzzy", "geo/entity/" + animatable.modelName() + ".geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return new ResourceLocation("smellzzy", "textures/entity/" + animatable.textureName() + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return new ResourceLocation("smellzzy", "animations/entity/" + animatable.animationName() + ".animation.json");
    }
}
