// Stand-in for the host's com.mojang.blaze3d.systems.RenderSystem: a plain replacement holding only what the mod calls, not the real code.
package com.mojang.blaze3d.systems;

/** No GPU here: state calls are accepted and do nothing. */
public final class RenderSystem {
    private RenderSystem() {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }
}
