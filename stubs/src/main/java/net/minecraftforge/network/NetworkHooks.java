// Stand-in for the host's net.minecraftforge.network.NetworkHooks: a plain replacement holding only what the mod calls, not the real code.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class NetworkHooks {
    private static int containerCounter;

    private NetworkHooks() {
    }

    /**
     * Server: makes the menu from the provider and makes it the player's open menu, then writes
     * the extra data. Client: builds its own menu from the menu type's factory with that data,
     * takes over the server menu's slot contents, and opens the registered screen.
     */
    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        containerCounter = containerCounter % 100 + 1;
        int windowId = containerCounter;
        AbstractContainerMenu serverMenu = containerSupplier.m_7208_(windowId, player.m_150109_(), player);
        if (serverMenu == null) {
            return;
        }
        player.f_36096_ = serverMenu;
        Component title = containerSupplier.m_5446_();

        FriendlyByteBuf extraData = new FriendlyByteBuf();
        extraDataWriter.accept(extraData);
        if (extraData.readableBytes() > 32600) {
            throw new IllegalArgumentException("Invalid PacketBuffer for openGui, found " + extraData.readableBytes() + " bytes");
        }
        openOnClient(serverMenu, windowId, title, extraData);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void openOnClient(AbstractContainerMenu serverMenu, int windowId, Component title, FriendlyByteBuf extraData) {
        MenuType type = serverMenu.m_6772_();
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null) {
            return;
        }
        Inventory inventory = minecraft.f_91074_.m_150109_();
        AbstractContainerMenu clientMenu = type.create(windowId, inventory, extraData);
        copySlots(serverMenu.f_38839_, clientMenu.f_38839_);
        MenuScreens.create(type, clientMenu, inventory, title);
    }

    /** The initial contents the server sends with a new menu. */
    private static void copySlots(List<Slot> from, List<Slot> to) {
        for (int i = 0; i < Math.min(from.size(), to.size()); i++) {
            ItemStack serverStack = from.get(i).m_7993_();
            if (to.get(i).m_7993_() != serverStack) {
                to.get(i).m_269060_(serverStack.m_41777_());
            }
        }
    }
}
