/*
 * Server-to-client message carrying a single tick count for the parasite overlay. On the client,
 * handle stores the count through ClientParasiteOverlayState.setTicks. On any other dist, handle
 * only marks the packet handled.
 */
package com.evtenia.smellzzy.network;

import com.evtenia.smellzzy.client.ClientParasiteOverlayState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SyncParasiteOverlayPacket {

    private final int ticks;

    public SyncParasiteOverlayPacket(int ticks) {
        this.ticks = ticks;
    }

    public static void encode(SyncParasiteOverlayPacket packet, FriendlyByteBuf buffer) {
        // encode and decode must keep using this matching write and read pair, or the single int
        // is read back wrong.
        buffer.m_130130_(packet.ticks);
    }

    public static SyncParasiteOverlayPacket decode(FriendlyByteBuf buffer) {
        return new SyncParasiteOverlayPacket(buffer.m_130242_());
    }

    public static void handle(SyncParasiteOverlayPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Queued with enqueueWork, so the client-side overlay state is changed on the main thread
        // rather than the network thread.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientParasiteOverlayState.setTicks(packet.ticks)));
        context.setPacketHandled(true);
    }
}
