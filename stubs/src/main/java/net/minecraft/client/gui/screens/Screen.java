// Stand-in for the host's net.minecraft.client.gui.screens.Screen: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * A GUI screen. The client opens it with Minecraft.m_91152_, which calls init(minecraft, width,
 * height) and so the screen's own m_7856_; Escape closes it through m_7379_.
 */
public abstract class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }


    /** Stand-in internal: the title, for the report of the opened screen. */
    public final Component title() {
        return f_96539_;
    }

    /** Stand-in internal: called by Minecraft when the screen opens (or the window changes). */
    public final void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.font();
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_7856_();
    }

    /** init: the screen's own setup, once its size is known. */
    protected void m_7856_() {
    }

    /** tick, once per client tick while open. */
    public void m_86600_() {
    }

    /** removed, when another screen replaces this one or it closes. */
    public void m_7861_() {
    }

    /** render: the base screen has no widgets of its own. */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    /** renderBackground: darkens the whole screen. */
    public void m_280273_(GuiGraphics graphics) {
        graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xC0101010);
    }

    /** keyPressed: Escape (256) closes the screen when it allows it. */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && m_6913_()) {
            m_7379_();
            return true;
        }
        return false;
    }

    /** mouseClicked: no widgets, so nothing takes the click. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    /** shouldCloseOnEsc */
    public boolean m_6913_() {
        return true;
    }

    /** onClose: back to the game (or the title screen when no world is loaded). */
    public void m_7379_() {
        this.f_96541_.m_91152_(null);
    }

    /** isPauseScreen: while open, single-player game ticks stop. */
    public boolean m_7043_() {
        return true;
    }
}
