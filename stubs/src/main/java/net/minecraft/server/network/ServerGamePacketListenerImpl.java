// Stand-in for the host's net.minecraft.server.network.ServerGamePacketListenerImpl: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.server.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerPlayer;

/** The player's connection; this JVM is also the client, so a packet is handed straight over. */
public class ServerGamePacketListenerImpl {
    /** player */
    public final ServerPlayer f_9743_;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.f_9743_ = player;
    }

    /** send: a stop-sound packet reaches the client's sound manager. */
    public void m_9829_(Object packet) {
        if (packet instanceof ClientboundStopSoundPacket stop) {
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft != null) {
                minecraft.m_91106_().m_120386_(stop.getName(), stop.getSource());
            }
            return;
        }
        throw new UnsupportedOperationException("the stand-in connection cannot send " + packet);
    }
}
