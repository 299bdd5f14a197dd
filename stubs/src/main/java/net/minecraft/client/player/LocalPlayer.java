// Stand-in for the host's net.minecraft.client.player.LocalPlayer: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * The client's player: lives in the client view of the level and shares the server player's
 * inventory and abilities; its position, rotation, sneaking and sprinting follow the server player.
 */
public class LocalPlayer extends net.minecraft.world.entity.player.Player {
    private final ServerPlayer serverPlayer;

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.m_36316_(), serverPlayer);
        this.serverPlayer = serverPlayer;
        syncFromServer();
    }

    /** Stand-in internal: the server player this client player stands for. */
    public ServerPlayer serverPlayer() {
        return serverPlayer;
    }

    /** Stand-in internal: takes the server player's position, rotation, sneaking and sprinting. */
    public void syncFromServer() {
        m_7678_(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(), serverPlayer.m_146908_(), serverPlayer.m_146909_());
        m_20260_(serverPlayer.m_6144_());
        m_6858_(serverPlayer.m_20142_());
    }

    /** Stand-in internal: the client copy of the menu the server opened (MenuScreens.create). */
    public void openClientMenu(AbstractContainerMenu menu) {
        this.f_36096_ = menu;
    }
}
