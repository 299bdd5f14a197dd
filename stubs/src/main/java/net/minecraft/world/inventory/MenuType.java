// Stand-in for the host's net.minecraft.world.inventory.MenuType: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    private final IContainerFactory<T> factory;

    /** Plain: Forge's IForgeMenuType.create builds the type with the mod's factory. */
    public MenuType(IContainerFactory<T> factory) {
        this.factory = factory;
    }

    /** Plain: the client-side menu, built by the factory from the extra data the server wrote. */
    public T create(int windowId, Inventory inventory, FriendlyByteBuf data) {
        return factory.create(windowId, inventory, data);
    }
}
