// Stand-in for the host's net.minecraftforge.network.IContainerFactory: a plain replacement holding only what the mod calls, not the real code.
package net.minecraftforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/** Builds the client's menu from the extra data the server wrote when it opened the menu. */
@FunctionalInterface
public interface IContainerFactory<T extends net.minecraft.world.inventory.AbstractContainerMenu> {
    T create(int windowId, Inventory inv, FriendlyByteBuf data);
}
