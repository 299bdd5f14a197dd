// Stand-in for the host's net.minecraft.world.SimpleContainer: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final List<ItemStack> items = new ArrayList<>();

    public SimpleContainer(int size) {
        for (int i = 0; i < size; i++) {
            items.add(ItemStack.f_41583_);
        }
    }

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public boolean m_7983_() {
        return items.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int index, int amount) {
        ItemStack stack = m_8020_(index);
        if (stack.m_41619_() || amount <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack removed = stack.m_41620_(amount);
        if (stack.m_41619_()) {
            items.set(index, ItemStack.f_41583_);
        }
        m_6596_();
        return removed;
    }

    @Override
    public ItemStack m_8016_(int index) {
        ItemStack stack = m_8020_(index);
        if (stack.m_41619_()) {
            return ItemStack.f_41583_;
        }
        items.set(index, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        // An index out of range is ignored here; in the game's SimpleContainer the list throws.
        if (index >= 0 && index < items.size()) {
            items.set(index, stack);
            if (!stack.m_41619_() && stack.m_41613_() > m_6893_()) {
                stack.m_41764_(m_6893_());
            }
            m_6596_();
        }
    }

    /**
     * This setChanged does nothing in the stub, unlike the game's SimpleContainer, which passes
     * the change on to its listeners.
     */
    @Override
    public void m_6596_() {
    }

    @Override
    public boolean m_6542_(Player player) {
        return true;
    }

    @Override
    public void m_6211_() {
        for (int i = 0; i < items.size(); i++) {
            items.set(i, ItemStack.f_41583_);
        }
        m_6596_();
    }
}
