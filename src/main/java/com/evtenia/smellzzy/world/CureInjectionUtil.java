/*
 * Shared helpers for a hold-to-inject cure: recognizing a cure item for a target, checking for and
 * spending one from the player's stacks, and drawing a timed progress bar. hasCure and consumeCure
 * scan the same two stack lists in the same order, and both succeed for creative players without
 * touching anything.
 */
package com.evtenia.smellzzy.world;

import com.evtenia.smellzzy.item.CureSyringeItem;
import com.evtenia.smellzzy.item.CureTarget;
import com.evtenia.smellzzy.registry.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class CureInjectionUtil {
    /**
     * Length of the hold in ticks. showProgress divides by 20 to print seconds, so 60 shows as
     * 3.0s.
     */
    public static final int HOLD_TICKS = 60;
    private static final int BAR_WIDTH = 20;

    private CureInjectionUtil() {
    }

    public static boolean isCure(ItemStack stack, CureTarget target) {
        // The Smellzzy cure is the plain FILLED_SYRINGE rather than a CureSyringeItem, so it needs
        // its own check.
        if (target == CureTarget.SMELLZZY && stack.m_150930_(ModItems.FILLED_SYRINGE.get())) {
            return true;
        }
        return stack.m_41720_() instanceof CureSyringeItem syringe && syringe.target() == target;
    }

    public static boolean hasCure(Player player, CureTarget target) {
        if (player.m_150110_().f_35937_) {
            return true;
        }
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (isCure(stack, target)) {
                return true;
            }
        }
        for (ItemStack stack : player.m_150109_().f_35976_) {
            if (isCure(stack, target)) {
                return true;
            }
        }
        return false;
    }

    public static boolean consumeCure(Player player, CureTarget target) {
        if (player.m_150110_().f_35937_) {
            return true;
        }
        // Takes one item from the first matching stack only. Returns false with nothing changed if
        // no stack matches.
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (isCure(stack, target)) {
                stack.m_41774_(1);
                return true;
            }
        }
        for (ItemStack stack : player.m_150109_().f_35976_) {
            if (isCure(stack, target)) {
                stack.m_41774_(1);
                return true;
            }
        }
        return false;
    }

    public static void showProgress(Player player, String label, int remainingTicks) {
        // Worked case: remainingTicks 30 gives elapsed 30, green 30*20/60 = 10 and red 10, printed
        // with 1.5s. A remaining count above HOLD_TICKS clamps to an empty bar. A negative one
        // clamps to a full bar and 0.0s.
        int elapsed = Math.max(0, HOLD_TICKS - remainingTicks);
        int green = Math.max(0, Math.min(BAR_WIDTH, elapsed * BAR_WIDTH / HOLD_TICKS));
        int red = BAR_WIDTH - green;
        MutableComponent component = Component.m_237113_(label + " ").m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237113_("[").m_130940_(ChatFormatting.DARK_GRAY));
        if (green > 0) {
            component.m_7220_(Component.m_237113_("#".repeat(green)).m_130940_(ChatFormatting.GREEN));
        }
        if (red > 0) {
            component.m_7220_(Component.m_237113_("#".repeat(red)).m_130940_(ChatFormatting.RED));
        }
        // The time label turns green only once the bar is full.
        component.m_7220_(Component.m_237113_("] ").m_130940_(ChatFormatting.DARK_GRAY))
                .m_7220_(Component.m_237113_(String.format("%.1fs", Math.max(0, remainingTicks) / 20.0f))
                        .m_130940_(green >= BAR_WIDTH ? ChatFormatting.GREEN : ChatFormatting.RED));
        player.m_5661_(component, true);
    }
}
