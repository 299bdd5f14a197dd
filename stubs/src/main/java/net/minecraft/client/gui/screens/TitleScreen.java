// Stand-in for the host's net.minecraft.client.gui.screens.TitleScreen: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** The title screen the client starts at; `join` (Minecraft.joinWorld) leaves it. */
public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.m_237113_("Minecraft"));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF1E1E1E);
        String title = this.f_96539_.getString();
        graphics.m_280488_(this.f_96547_, title, (this.f_96543_ - this.f_96547_.m_92895_(title)) / 2, 30, 0xFFFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /** The title screen is no game screen: Escape does not close it. */
    @Override
    public boolean m_6913_() {
        return false;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
