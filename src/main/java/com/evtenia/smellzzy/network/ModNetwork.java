/*
 * Owns the mod's single network channel and gives each packet type a numeric id in the order it is
 * registered.
 */
package com.evtenia.smellzzy.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {

    /**
     * Both predicates accept only this exact string, so the channel rejects a peer reporting any
     * other protocol value.
     */
    private static final String PROTOCOL = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("smellzzy", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    /**
     * Next id to hand out; it starts at 0, so the four registrations below get ids 0 to 3 in
     * listing order.
     */
    private static int id;

    private ModNetwork() {
    }

    /**
     * Reordering these lines changes which id each packet type gets, so both sides must run this
     * same list in this same order.
     */
    public static void register() {
        CHANNEL.registerMessage(id++, OpenHealedInventoryPacket.class, OpenHealedInventoryPacket::encode, OpenHealedInventoryPacket::decode, OpenHealedInventoryPacket::handle);
        CHANNEL.registerMessage(id++, FabricateCurePacket.class, FabricateCurePacket::encode, FabricateCurePacket::decode, FabricateCurePacket::handle);
        CHANNEL.registerMessage(id++, PlayGlobalSoundPacket.class, PlayGlobalSoundPacket::encode, PlayGlobalSoundPacket::decode, PlayGlobalSoundPacket::handle);
        CHANNEL.registerMessage(id++, SyncParasiteOverlayPacket.class, SyncParasiteOverlayPacket::encode, SyncParasiteOverlayPacket::decode, SyncParasiteOverlayPacket::handle);
    }
}
