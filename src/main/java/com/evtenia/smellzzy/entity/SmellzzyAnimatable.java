/*
 * Names the model, texture and animation assets and the current animation state; visualScale
 * defaults to 1.0.
 */
package com.evtenia.smellzzy.entity;

public interface SmellzzyAnimatable {
    String modelName();

    String textureName();

    String animationName();

    String animationStateName();

    default float visualScale() {
        return 1.0F;
    }
}
