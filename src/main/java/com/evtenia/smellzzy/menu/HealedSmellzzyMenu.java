/*
 * Builds the container menu for a HealedSmellzzyEntity's equipment. It has five filtered one-item
 * slots for main hand, head, chest, legs and feet, followed by 27 inventory and 9 hotbar slots.
 * The buffer constructor wraps an empty SimpleContainer, while the entity constructor uses
 * createEquipmentContainer. m_7648_ moves stacks between the sections, sending gear to its
 * matching empty equipment slot first, and m_6875_ defers to the equipment container.
 */
package com.evtenia.smellzzy.menu;

import com.evtenia.smellzzy.entity.HealedSmellzzyEntity;
import com.evtenia.smellzzy.registry.ModMenus;

import java.util.function.Predicate;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;

public class HealedSmellzzyMenu extends AbstractContainerMenu {
    /**
     * Menu indices are 0-4 for equipment, 5-31 for the inventory and 32-40 for the hotbar.
     * HOTBAR_END, which is 41, is exclusive.
     */
    public static final int EQUIPMENT_SLOT_COUNT = 5;
    private static final int PLAYER_INVENTORY_START = EQUIPMENT_SLOT_COUNT;
    private static final int PLAYER_INVENTORY_END = PLAYER_INVENTORY_START + 27;
    private static final int HOTBAR_END = PLAYER_INVENTORY_END + 9;

    private final Container equipment;

    public HealedSmellzzyMenu(int containerId, Inventory playerInventory, FriendlyByteBuf data) {
        this(containerId, playerInventory, new SimpleContainer(EQUIPMENT_SLOT_COUNT));
        // The int is read but not used, and the equipment container starts empty.
        data.readInt();
    }

    public HealedSmellzzyMenu(int containerId, Inventory playerInventory, HealedSmellzzyEntity healed) {
        this(containerId, playerInventory, healed.createEquipmentContainer());
    }

    private HealedSmellzzyMenu(int containerId, Inventory playerInventory, Container equipment) {
        super(ModMenus.HEALED_SMELLZZY.get(), containerId);
        this.equipment = equipment;

        this.m_38897_(new HealedEquipmentSlot(equipment, 0, 124, 55, HealedSmellzzyMenu::isMainHandEquipment));
        this.m_38897_(new HealedEquipmentSlot(equipment, 1, 28, 25, stack -> isArmorFor(stack, EquipmentSlot.HEAD)));
        this.m_38897_(new HealedEquipmentSlot(equipment, 2, 28, 47, stack -> isArmorFor(stack, EquipmentSlot.CHEST)));
        this.m_38897_(new HealedEquipmentSlot(equipment, 3, 28, 69, stack -> isArmorFor(stack, EquipmentSlot.LEGS)));
        this.m_38897_(new HealedEquipmentSlot(equipment, 4, 28, 91, stack -> isArmorFor(stack, EquipmentSlot.FEET)));

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices run from 9 to 35, three rows of nine, drawn from y 132 in
                // 18-pixel steps.
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 132 + row * 18));
            }
        }

        for (int col = 0; col < 9; col++) {
            // Hotbar indices 0-8 sit in one row at y 190.
            this.m_38897_(new Slot(playerInventory, col, 8 + col * 18, 190));
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack original = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) {
            return original;
        }

        ItemStack stack = slot.m_7993_();
        original = stack.m_41777_();
        // Equipment stacks go anywhere in 5-40, filled from the end because of the true flag.
        if (index < EQUIPMENT_SLOT_COUNT) {
            if (!this.m_38903_(stack, PLAYER_INVENTORY_START, HOTBAR_END, true)) {
                return ItemStack.f_41583_;
            }
        } else {
            int equipmentSlot = getEquipmentSlotIndex(stack);
            // Example: an iron helmet at menu index 10, with head slot 1 empty, goes to slot 1. If
            // slot 1 is filled, index 10 is below 32, so the helmet goes to the hotbar instead.
            if (equipmentSlot >= 0 && !this.f_38839_.get(equipmentSlot).m_6657_()) {
                if (!this.m_38903_(stack, equipmentSlot, equipmentSlot + 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (index < PLAYER_INVENTORY_END) {
                if (!this.m_38903_(stack, PLAYER_INVENTORY_END, HOTBAR_END, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(stack, PLAYER_INVENTORY_START, PLAYER_INVENTORY_END, false)) {
                return ItemStack.f_41583_;
            }
        }

        if (stack.m_41619_()) {
            slot.m_269060_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }

        // An unchanged count returns EMPTY, which tells the caller nothing moved so it stops
        // repeating.
        if (stack.m_41613_() == original.m_41613_()) {
            return ItemStack.f_41583_;
        }
        slot.m_142406_(player, stack);
        return original;
    }

    @Override
    public boolean m_6875_(Player player) {
        // The buffer-built menu asks its own SimpleContainer.
        return this.equipment.m_6542_(player);
    }

    private static int getEquipmentSlotIndex(ItemStack stack) {
        if (isMainHandEquipment(stack)) {
            return 0;
        }
        if (stack.m_41720_() instanceof ArmorItem armor) {
            return switch (armor.m_40402_()) {
                case HEAD -> 1;
                case CHEST -> 2;
                case LEGS -> 3;
                case FEET -> 4;
                // Any other armor slot type has no equipment slot here, so -1 sends the item to
                // the inventory-to-hotbar swap.
                default -> -1;
            };
        }
        return -1;
    }

    private static boolean isMainHandEquipment(ItemStack stack) {
        // && binds tighter than ||, so the stack qualifies if it is any TieredItem, or if m_41763_
        // holds and it is not armor.
        return stack.m_41720_() instanceof TieredItem || stack.m_41763_() && !(stack.m_41720_() instanceof ArmorItem);
    }

    private static boolean isArmorFor(ItemStack stack, EquipmentSlot slot) {
        return stack.m_41720_() instanceof ArmorItem armor && armor.m_40402_() == slot;
    }

    private static class HealedEquipmentSlot extends Slot {
        private final Predicate<ItemStack> mayPlace;

        HealedEquipmentSlot(Container container, int slot, int x, int y, Predicate<ItemStack> mayPlace) {
            super(container, slot, x, y);
            this.mayPlace = mayPlace;
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            return this.mayPlace.test(stack);
        }

        /**
         * Each equipment slot holds a single item, which is why m_7648_ treats a filled equipment
         * slot as unavailable.
         */
        @Override
        public int m_6641_() {
            return 1;
        }
    }
}
