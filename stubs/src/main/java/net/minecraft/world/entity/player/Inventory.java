// Stand-in for the host's net.minecraft.world.entity.player.Inventory: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** Slots 0-35 main (0-8 the hotbar), 36-39 armour (feet, legs, chest, head), 40 offhand. */
public class Inventory implements net.minecraft.world.Container {
    public static final int MAIN_SIZE = 36;

    /** items */
    public final List<ItemStack> f_35974_ = emptyList(MAIN_SIZE);
    /** armor */
    public final List<ItemStack> f_35975_ = emptyList(4);
    /** offhand */
    public final List<ItemStack> f_35976_ = emptyList(1);
    /** selected hotbar slot */
    public int f_35977_;
    /** player */
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    private static List<ItemStack> emptyList(int size) {
        ItemStack[] stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
        return Arrays.asList(stacks);
    }

    /** getSelected */
    public ItemStack m_36056_() {
        return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
    }

    /**
     * add: merges the stack into like stacks (selected slot, offhand, then main in order), then
     * fills empty main slots. The stack keeps what did not fit; true when all of it fit.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        if (stack.m_41753_()) {
            mergeInto(f_35974_, f_35977_, stack);
            mergeInto(f_35976_, 0, stack);
            for (int i = 0; i < MAIN_SIZE && !stack.m_41619_(); i++) {
                mergeInto(f_35974_, i, stack);
            }
        }
        for (int i = 0; i < MAIN_SIZE && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack.m_41620_(Math.min(stack.m_41613_(), stack.m_41741_())));
            }
        }
        m_6596_();
        return stack.m_41619_();
    }

    private void mergeInto(List<ItemStack> list, int index, ItemStack stack) {
        if (index < 0 || index >= list.size() || stack.m_41619_()) {
            return;
        }
        ItemStack existing = list.get(index);
        if (existing.m_41619_() || !ItemStack.m_150942_(existing, stack)) {
            return;
        }
        int room = Math.min(existing.m_41741_(), m_6893_()) - existing.m_41613_();
        int taken = Math.min(room, stack.m_41613_());
        if (taken > 0) {
            existing.m_41769_(taken);
            stack.m_41774_(taken);
        }
    }

    private List<ItemStack> compartment(int index) {
        if (index < MAIN_SIZE) {
            return f_35974_;
        }
        return index < MAIN_SIZE + 4 ? f_35975_ : f_35976_;
    }

    private int offset(int index) {
        if (index < MAIN_SIZE) {
            return index;
        }
        return index < MAIN_SIZE + 4 ? index - MAIN_SIZE : index - MAIN_SIZE - 4;
    }

    @Override
    public int m_6643_() {
        return MAIN_SIZE + 4 + 1;
    }

    @Override
    public boolean m_7983_() {
        for (int i = 0; i < m_6643_(); i++) {
            if (!m_8020_(i).m_41619_()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack m_8020_(int index) {
        if (index < 0 || index >= m_6643_()) {
            return ItemStack.f_41583_;
        }
        return compartment(index).get(offset(index));
    }

    @Override
    public ItemStack m_7407_(int index, int amount) {
        ItemStack stack = m_8020_(index);
        if (stack.m_41619_() || amount <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack removed = stack.m_41620_(amount);
        if (stack.m_41619_()) {
            m_6836_(index, ItemStack.f_41583_);
        }
        return removed;
    }

    @Override
    public ItemStack m_8016_(int index) {
        ItemStack stack = m_8020_(index);
        if (!stack.m_41619_()) {
            m_6836_(index, ItemStack.f_41583_);
        }
        return stack;
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        if (index >= 0 && index < m_6643_()) {
            compartment(index).set(offset(index), stack);
        }
    }

    /**
     * setChanged does nothing in this stub, unlike the game's Inventory, which counts each change
     * so that watchers can tell the contents moved.
     */
    @Override
    public void m_6596_() {
    }

    @Override
    public boolean m_6542_(Player player) {
        return f_35978_.m_6084_() && player.m_20280_(f_35978_) <= 64.0;
    }

    @Override
    public void m_6211_() {
        for (int i = 0; i < m_6643_(); i++) {
            m_6836_(i, ItemStack.f_41583_);
        }
    }
}
