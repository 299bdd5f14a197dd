// Stand-in for the host's net.minecraft.client.gui.screens.inventory.AbstractContainerScreen: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import standin.Report;

/**
 * A screen over a menu: an image of f_97726_ x f_97727_ centred in the window (f_97735_,
 * f_97736_), the background (m_7286_), the items of the menu's slots, then the labels
 * (m_280003_) drawn relative to the image. Slot actions (a click picks up or puts down a stack,
 * a click while sneaking (shift) or quickMove(slot) moves it with the menu's m_7648_) run on the
 * server player's open menu when it is the same container, then the client menu is brought up to
 * date, as the host's slot sync does.
 */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    /** menu */
    protected final T f_97732_;
    /** playerInventoryTitle */
    protected final Component f_169604_;
    /** imageWidth, imageHeight */
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    /** titleLabelX, titleLabelY */
    protected int f_97728_ = 8;
    protected int f_97729_ = 6;
    /** inventoryLabelX, inventoryLabelY */
    protected int f_97730_ = 8;
    protected int f_97731_;
    /** leftPos, topPos */
    protected int f_97735_;
    protected int f_97736_;
    private Slot hoveredSlot;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_169604_ = Component.m_237113_("Inventory");
        this.f_97731_ = this.f_97727_ - 94;
    }

    /** The image is centred in the window. */
    @Override
    protected void m_7856_() {
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;
        syncFromServer();
    }

    /** renderBg: the image behind the slots. */
    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    /** renderLabels: the title and the inventory label, relative to the image. */
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 0xFF404040, false);
        graphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 0xFF404040, false);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        syncFromServer();
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85837_(this.f_97735_, this.f_97736_, 0.0D);
        this.hoveredSlot = null;
        for (Slot slot : this.f_97732_.f_38839_) {
            graphics.m_280480_(slot.m_7993_(), slot.f_40220_, slot.f_40221_);
            if (isOver(slot, mouseX, mouseY)) {
                this.hoveredSlot = slot;
                graphics.m_280509_(slot.f_40220_, slot.f_40221_, slot.f_40220_ + 16, slot.f_40221_ + 16, 0x80FFFFFF);
            }
        }
        m_280003_(graphics, mouseX, mouseY);
        graphics.m_280168_().m_85849_();
        if (!carried.m_41619_()) {
            graphics.m_280480_(carried, mouseX - 8, mouseY - 8);
        }
    }

    /** renderTooltip: the name of the item under the mouse. */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        if (this.carried.m_41619_() && this.hoveredSlot != null && this.hoveredSlot.m_6657_()) {
            graphics.m_280614_(this.f_96547_, this.hoveredSlot.m_7993_().m_41786_(), mouseX + 12, mouseY - 12, 0xFFFFFFFF, true);
        }
    }

    /** A click on a slot: with shift (sneaking) a quick-move, else pick up, put down or swap. */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        Slot clicked = null;
        for (Slot slot : this.f_97732_.f_38839_) {
            if (isOver(slot, mouseX, mouseY)) {
                clicked = slot;
                break;
            }
        }
        if (clicked == null) {
            return super.m_6375_(mouseX, mouseY, button);
        }
        int index = this.f_97732_.f_38839_.indexOf(clicked);
        LocalPlayer local = this.f_96541_.f_91074_;
        if (local != null && local.m_6144_()) {
            quickMove(index);
            return true;
        }
        Slot slot = targetMenu().f_38839_.get(index);
        ItemStack inSlot = slot.m_7993_();
        if (carried.m_41619_()) {
            if (!inSlot.m_41619_()) {
                carried = slot.m_6201_(inSlot.m_41613_());
                slot.m_142406_(actingPlayer(), carried);
                Report.line("[screen] picked up " + carried.describe() + " from slot " + index);
            }
        } else if (slot.m_5857_(carried)) {
            if (inSlot.m_41619_()) {
                int put = Math.min(slot.m_5866_(carried), carried.m_41613_());
                slot.m_5852_(carried.m_41620_(put));
                Report.line("[screen] put " + slot.m_7993_().describe() + " into slot " + index);
            } else if (ItemStack.m_150942_(inSlot, carried)) {
                int put = Math.min(slot.m_5866_(inSlot) - inSlot.m_41613_(), carried.m_41613_());
                if (put > 0) {
                    inSlot.m_41769_(put);
                    carried.m_41774_(put);
                    slot.m_6654_();
                }
                Report.line("[screen] added " + Math.max(put, 0) + " to slot " + index + ": " + slot.m_7993_().describe());
            } else if (carried.m_41613_() <= slot.m_5866_(carried)) {
                ItemStack taken = inSlot;
                slot.m_5852_(carried);
                carried = taken;
                Report.line("[screen] swapped into slot " + index + ": " + slot.m_7993_().describe() + ", holding " + carried.describe());
            }
        } else {
            Report.line("[screen] slot " + index + " does not take " + carried.describe());
        }
        if (carried.m_41619_()) {
            carried = ItemStack.f_41583_;
        }
        syncFromServer();
        return true;
    }

    /** Escape, or the inventory key (E, 69), closes the screen. */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 69) {
            m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /** removed: a stack still held goes back to the inventory, and the menu closes on both sides. */
    @Override
    public void m_7861_() {
        LocalPlayer local = this.f_96541_.f_91074_;
        if (local == null) {
            return;
        }
        if (!carried.m_41619_()) {
            local.m_150109_().m_36054_(carried);
            carried = ItemStack.f_41583_;
        }
        if (serverMenu() != null) {
            local.serverPlayer().closeContainer();
        }
        if (local.f_36096_ == this.f_97732_) {
            local.closeContainer();
        }
    }

    /**
     * Stand-in internal (shift-click): moves the stack in the menu slot with the menu's m_7648_,
     * repeated while it keeps returning the same item, as the host's quick-move does.
     */
    public void quickMove(int index) {
        AbstractContainerMenu menu = targetMenu();
        if (index < 0 || index >= menu.f_38839_.size()) {
            Report.line("[screen] no slot " + index + " (the menu has " + menu.f_38839_.size() + ")");
            return;
        }
        Slot slot = menu.f_38839_.get(index);
        String before = slot.m_7993_().describe();
        Player acting = actingPlayer();
        ItemStack result = menu.m_7648_(acting, index);
        for (int n = 0; n < 64 && !result.m_41619_() && ItemStack.m_150942_(slot.m_7993_(), result); n++) {
            result = menu.m_7648_(acting, index);
        }
        syncFromServer();
        Report.line("[screen] quick-move slot " + index + " (" + before + "): " + (slot.m_7993_().describe().equals(before) ? "nothing moved" : "now " + slot.m_7993_().describe()));
    }

    private boolean isOver(Slot slot, double mouseX, double mouseY) {
        double x = mouseX - this.f_97735_;
        double y = mouseY - this.f_97736_;
        return x >= slot.f_40220_ - 1 && x < slot.f_40220_ + 17 && y >= slot.f_40221_ - 1 && y < slot.f_40221_ + 17;
    }

    /** The server player's open menu when it is this screen's container, else null. */
    private AbstractContainerMenu serverMenu() {
        LocalPlayer local = this.f_96541_ == null ? null : this.f_96541_.f_91074_;
        if (local == null) {
            return null;
        }
        AbstractContainerMenu open = local.serverPlayer().f_36096_;
        if (open != null && open != this.f_97732_ && open.f_38840_ == this.f_97732_.f_38840_
                && open.f_38839_.size() == this.f_97732_.f_38839_.size()) {
            return open;
        }
        return null;
    }

    private AbstractContainerMenu targetMenu() {
        AbstractContainerMenu server = serverMenu();
        return server != null ? server : this.f_97732_;
    }

    private Player actingPlayer() {
        LocalPlayer local = this.f_96541_.f_91074_;
        if (serverMenu() != null) {
            return local.serverPlayer();
        }
        return local;
    }

    /** Copies the server menu's slot contents into the client menu's slots that keep their own. */
    private void syncFromServer() {
        AbstractContainerMenu server = serverMenu();
        if (server == null) {
            return;
        }
        for (int i = 0; i < server.f_38839_.size(); i++) {
            Slot mine = this.f_97732_.f_38839_.get(i);
            Slot theirs = server.f_38839_.get(i);
            if (mine.f_40218_ != theirs.f_40218_ || mine.m_150661_() != theirs.m_150661_()) {
                mine.m_5852_(theirs.m_7993_().m_41777_());
            }
        }
    }
}
