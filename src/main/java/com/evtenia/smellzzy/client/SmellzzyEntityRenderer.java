package com.evtenia.smellzzy.client;

import com.evtenia.smellzzy.entity.SmellzzyAnimatable;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * One renderer for every entity of the mod: the geo model, texture and animation come from the
 * entity's own names through SmellzzyGeoModel, and the model is scaled by its visualScale().
 */
public class SmellzzyEntityRenderer<T extends Entity & GeoEntity & SmellzzyAnimatable> extends GeoEntityRenderer<T> {

    public SmellzzyEntityRenderer(EntityRendererProvider.Context context) {
        super(context, new SmellzzyGeoModel<>());
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        float scale = entity.visualScale();
        poseStack.m_85836_();
        poseStack.m_85841_(scale, scale, scale);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.m_85849_();
    }
}
