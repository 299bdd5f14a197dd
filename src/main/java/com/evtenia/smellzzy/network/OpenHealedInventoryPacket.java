/*
 * Client request to open a healed entity's inventory, carried as the entity's numeric id. handle
 * runs on the server's main thread and looks the id up in the sender's level. It calls
 * openInventory only when the entity exists, is a HealedSmellzzyEntity and passes the 64.0
 * distance check against the sender.
 */
package com.evtenia.smellzzy.network;

import com.evtenia.smellzzy.entity.HealedSmellzzyEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class OpenHealedInventoryPacket {

    private final int entityId;

    public OpenHealedInventoryPacket(int entityId) {
        this.entityId = entityId;
    }

    public static void encode(OpenHealedInventoryPacket packet, FriendlyByteBuf buffer) {
        // The id is a plain int, and decode reads it back with readInt, so both sides use the same
        // fixed width.
        buffer.writeInt(packet.entityId);
    }

    public static OpenHealedInventoryPacket decode(FriendlyByteBuf buffer) {
        return new OpenHealedInventoryPacket(buffer.readInt());
    }

    public static void handle(OpenHealedInventoryPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }
            Entity entity = player.m_9236_().m_6815_(packet.entityId);
            // An unknown id, an entity of another type or one beyond the 64.0 bound all end the
            // request with no reply to the client.
            if (!(entity instanceof HealedSmellzzyEntity healed) || healed.m_20280_(player) > 64.0) {
                return;
            }
            healed.openInventory(player);
        });
        context.setPacketHandled(true);
    }
}
