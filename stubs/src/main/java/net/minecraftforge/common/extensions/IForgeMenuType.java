// Stand-in for the host's net.minecraftforge.common.extensions.IForgeMenuType: a plain replacement holding only what the mod calls, not the real code.
package net.minecraftforge.common.extensions;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.network.IContainerFactory;

public interface IForgeMenuType<T extends net.minecraft.world.inventory.AbstractContainerMenu> {
    /** A menu type whose client menu is built from the server's extra data. */
    static <T extends net.minecraft.world.inventory.AbstractContainerMenu> MenuType<T> create(IContainerFactory<T> factory) {
        return new MenuType<>(factory);
    }
}
