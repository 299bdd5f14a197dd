/*
 * Container screen for HealedSmellzzyMenu that paints its whole background from solid rectangles
 * instead of a texture. The upper panel has a central box, one slot on the right and four stacked
 * slots on the left. Below it sit a 3×9 inventory grid and a 9-slot hotbar. The slot frames here
 * are only painted; they line up with items only if they match the slot coordinates in the menu.
 */
package com.evtenia.smellzzy.client;

import com.evtenia.smellzzy.menu.HealedSmellzzyMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class HealedSmellzzyScreen extends AbstractContainerScreen<HealedSmellzzyMenu> {

    public HealedSmellzzyScreen(HealedSmellzzyMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = 216;
        // f_97731_ becomes 216 - 97 = 119. m_280003_ uses it as the y of the inventory label,
        // which places the label just above the lower panel starting at top + 122.
        this.f_97731_ = f_97727_ - 97;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The order matters: what super draws lands over m_280273_'s output, and m_280072_ is
        // drawn last, on top of both.
        m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Every rectangle below is offset from this origin. The panel spans f_97726_ by f_97727_,
        // which is 176 by 216.
        int left = this.f_97735_;
        int top = this.f_97736_;

        guiGraphics.m_280509_(left, top, left + f_97726_, top + f_97727_, 0xF0181412);
        guiGraphics.m_280509_(left + 4, top + 4, left + f_97726_ - 4, top + 118, 0xFF241B18);
        guiGraphics.m_280509_(left + 4, top + 122, left + f_97726_ - 4, top + f_97727_ - 4, 0xFF201B18);

        guiGraphics.m_280509_(left + 74, top + 30, left + 112, top + 95, 0xFF342621);
        guiGraphics.m_280509_(left + 78, top + 34, left + 108, top + 91, 0xFF1D1512);

        // The right slot sits at x 124. The four left slots are spaced 22 px apart, at y 25, 47,
        // 69 and 91.
        drawSlot(guiGraphics, left + 124, top + 55);
        drawSlot(guiGraphics, left + 28, top + 25);
        drawSlot(guiGraphics, left + 28, top + 47);
        drawSlot(guiGraphics, left + 28, top + 69);
        drawSlot(guiGraphics, left + 28, top + 91);

        // Rows and columns step by 18 px. Row 2, column 8 lands at (152, 168), and the hotbar at y
        // 190 leaves a gap below the grid.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                drawSlot(guiGraphics, left + 8 + col * 18, top + 132 + row * 18);
            }
        }

        for (int col = 0; col < 9; col++) {
            drawSlot(guiGraphics, left + 8 + col * 18, top + 190);
        }
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // These coordinates carry no left/top offset, unlike those in m_7286_, so they are
        // relative to the panel.
        guiGraphics.m_280614_(f_96547_, f_96539_, 8, 7, 0xFFEBD7C0, false);
        guiGraphics.m_280056_(f_96547_, "Armor", 52, 33, 0xFFD7BFA7, false);
        guiGraphics.m_280056_(f_96547_, "Main slot", 102, 35, 0xFFD7BFA7, false);
        guiGraphics.m_280614_(f_96547_, f_169604_, 8, f_97731_, 0xFFD7BFA7, false);
    }

    /**
     * Three nested fills make a dark 18×18 border, a 16×16 face and a 14×14 inset. The x, y passed
     * in is therefore the top-left of the 16×16 item area.
     */
    private static void drawSlot(GuiGraphics guiGraphics, int x, int y) {
        guiGraphics.m_280509_(x - 1, y - 1, x + 17, y + 17, 0xFF0A0807);
        guiGraphics.m_280509_(x, y, x + 16, y + 16, 0xFF3F352E);
        guiGraphics.m_280509_(x + 1, y + 1, x + 15, y + 15, 0xFF211A17);
    }
}
