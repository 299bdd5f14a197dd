// Stand-in for the host's net.minecraft.client.gui.screens.MenuScreens: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import standin.Report;

/** Which screen the client opens for each menu type. */
public final class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    private MenuScreens() {
    }

    /** Makes the screen for a menu. */
    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }

    /** register */
    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        if (SCREENS.containsKey(type)) {
            throw new IllegalStateException("Duplicate attempt to register a screen for " + type);
        }
        SCREENS.put(type, factory);
    }

    /**
     * Stand-in internal (called by NetworkHooks.openScreen on the client side): builds the screen
     * registered for the type from the client menu and opens it; null when none is registered.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <M extends AbstractContainerMenu> Screen create(MenuType<M> type, M menu, Inventory inventory, Component title) {
        ScreenConstructor factory = SCREENS.get(type);
        if (factory == null) {
            Report.line("[screen] no screen registered for menu type " + type);
            return null;
        }
        Screen screen = (Screen) factory.create(menu, inventory, title);
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ != null) {
            minecraft.f_91074_.openClientMenu(menu);
        }
        minecraft.m_91152_(screen);
        return screen;
    }
}
