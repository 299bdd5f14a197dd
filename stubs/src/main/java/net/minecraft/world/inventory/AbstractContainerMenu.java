// Stand-in for the host's net.minecraft.world.inventory.AbstractContainerMenu: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    /** slots */
    public final List<Slot> f_38839_ = new ArrayList<>();
    /** containerId */
    public final int f_38840_;
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    /** getType */
    public MenuType<?> m_6772_() {
        if (menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return menuType;
    }

    /** addSlot: the slot takes the next menu index. */
    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    /** quickMoveStack: what shift-click on the slot moves; empty when nothing moved. */
    public abstract ItemStack m_7648_(Player player, int index);

    /** stillValid */
    public abstract boolean m_6875_(Player player);

    /**
     * moveItemStackTo: moves the stack into slots [start, end) (from the end when reverse): first
     * onto like stacks up to each slot's limit, then into the first empty slot that accepts it.
     * True when anything moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41753_()) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack existing = slot.m_7993_();
                if (existing.m_41619_() || !ItemStack.m_150942_(stack, existing)) {
                    continue;
                }
                int max = Math.min(slot.m_5866_(existing), stack.m_41741_());
                int room = max - existing.m_41613_();
                if (room > 0) {
                    int taken = Math.min(room, stack.m_41613_());
                    existing.m_41769_(taken);
                    stack.m_41774_(taken);
                    slot.m_6654_();
                    moved = true;
                }
            }
        }
        for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
            if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                int max = slot.m_5866_(stack);
                slot.m_269060_(stack.m_41620_(Math.min(max, stack.m_41613_())));
                moved = true;
                break;
            }
        }
        return moved;
    }
}
