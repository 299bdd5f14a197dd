// Stand-in for the host's net.minecraft.client.gui.GuiGraphics: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import standin.Report;

/**
 * Draws nothing: each draw call is reported as one text line ("[draw] ..."), with its positions
 * mapped through the current pose (scale and translation as pushed by the caller).
 */
public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public GuiGraphics() {
    }

    /** pose */
    public PoseStack m_280168_() {
        return pose;
    }

    /** fill: a rectangle from (x1, y1) to (x2, y2) in one ARGB colour. */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        Report.line("[draw] fill " + pt(x1, y1) + " to " + pt(x2, y2) + " " + argb(color));
    }

    /** blit: a width x height part of a texWidth x texHeight texture from (u, v) to (x, y). */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        blit(texture, x, y, u, v, width, height, width, height, texWidth, texHeight);
    }

    /** blit of a uWidth x vHeight region of the texture stretched over width x height */
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int texWidth, int texHeight) {
        blit(texture, x, y, u, v, width, height, uWidth, vHeight, texWidth, texHeight);
    }

    private void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int uWidth, int vHeight, int texWidth, int texHeight) {
        Report.line("[draw] texture " + texture + " at " + pt(x, y) + " size " + num(width * pose.scaleX()) + "x" + num(height * pose.scaleY())
                + " (uv " + num(u) + "," + num(v) + " " + uWidth + "x" + vHeight + " of " + texWidth + "x" + texHeight + ")"
                + (RenderSystem.getShaderColor()[3] != 1.0F ? String.format(java.util.Locale.ROOT, " alpha %.2f", RenderSystem.getShaderColor()[3]) : ""));
    }

    /** drawString with shadow */
    public int m_280488_(Font font, String text, int x, int y, int color) {
        return m_280056_(font, text, x, y, color, true);
    }

    /** drawString */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        if (text == null) {
            return 0;
        }
        Report.line("[draw] text \"" + text + "\" at " + pt(x, y) + " " + argb(color) + (shadow ? " shadow" : "")
                + (pose.scaleX() != 1.0D ? " scale " + num(pose.scaleX()) : ""));
        return x + (font == null ? text.length() * 6 : font.m_92895_(text)) + (shadow ? 1 : 0);
    }

    /** drawString of a Component */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text == null ? null : text.getString(), x, y, color, shadow);
    }

    /** renderItem: a 16x16 item icon at (x, y). */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack == null || stack.m_41619_()) {
            return;
        }
        Report.line("[draw] item " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " x" + stack.m_41613_()
                + " \"" + stack.m_41786_().getString() + "\" at " + pt(x, y));
    }

    private String pt(double x, double y) {
        return num(pose.mapX(x)) + "," + num(pose.mapY(y));
    }

    static String num(double v) {
        if (Math.abs(v - Math.rint(v)) < 1e-4) {
            return Long.toString(Math.round(v));
        }
        return String.format(java.util.Locale.ROOT, "%.1f", v);
    }

    static String argb(int color) {
        return String.format("#%08X", color);
    }
}
