// Stand-in for the host's com.mojang.blaze3d.systems.RenderSystem: a plain replacement holding only what the mod calls, not the real code.
package com.mojang.blaze3d.systems;

/** No GPU here: state calls are accepted; only the shader colour is kept, for the draw reports. */
public final class RenderSystem {
    private RenderSystem() {
    }

    private static final float[] SHADER_COLOR = {1.0F, 1.0F, 1.0F, 1.0F};

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        SHADER_COLOR[0] = red;
        SHADER_COLOR[1] = green;
        SHADER_COLOR[2] = blue;
        SHADER_COLOR[3] = alpha;
    }

    /** getShaderColor: the tint (and alpha) textures are drawn with. */
    public static float[] getShaderColor() {
        return SHADER_COLOR;
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }
}
