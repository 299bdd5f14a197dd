// Stand-in for the host's net.minecraft.client.multiplayer.ClientLevel: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;

/**
 * The client's view of the world: the server level's blocks, entities and clock, seen from the
 * client side (m_5776_ true).
 */
public class ClientLevel extends net.minecraft.world.level.Level {
    public ClientLevel(ServerLevel serverLevel) {
        super(serverLevel);
    }
}
