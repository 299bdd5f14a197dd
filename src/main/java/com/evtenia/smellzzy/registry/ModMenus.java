/*
 * Registers one menu type, backed by HealedSmellzzyMenu, under the "smellzzy" namespace.
 */
package com.evtenia.smellzzy.registry;

import com.evtenia.smellzzy.menu.HealedSmellzzyMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "smellzzy");

    /**
     * IForgeMenuType.create expects a factory taking a window id, the player inventory and a
     * FriendlyByteBuf, so HealedSmellzzyMenu::new must resolve to a constructor of that shape.
     */
    public static final RegistryObject<MenuType<HealedSmellzzyMenu>> HEALED_SMELLZZY =
            MENUS.register("healed_smellzzy", () -> IForgeMenuType.create(HealedSmellzzyMenu::new));

    private ModMenus() {
    }
}
