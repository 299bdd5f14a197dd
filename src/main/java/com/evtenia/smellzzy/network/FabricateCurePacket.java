/*
 * Client-to-server request to craft a cure at a fabricator block. encode writes the block position
 * and the chosen CureTarget, and decode rebuilds them in the same order. handle then runs on the
 * server's main thread. It drops the request silently when there is no sender, the sender fails
 * the distance check, or the block at that position is not CURE_FABRICATOR. Otherwise
 * CureFabricatorRecipes.craft decides the outcome, and the craft sound plays only when it returns
 * true.
 */
package com.evtenia.smellzzy.network;

import com.evtenia.smellzzy.item.CureTarget;
import com.evtenia.smellzzy.registry.ModBlocks;
import com.evtenia.smellzzy.registry.ModSounds;
import com.evtenia.smellzzy.world.CureFabricatorRecipes;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.NetworkEvent;

public class FabricateCurePacket {

    private final BlockPos pos;
    private final CureTarget target;

    public FabricateCurePacket(BlockPos pos, CureTarget target) {
        this.pos = pos;
        this.target = target;
    }

    /**
     * The write order here (position, then target) must match the read order in decode, or the two
     * fields come back misaligned.
     */
    public static void encode(FabricateCurePacket packet, FriendlyByteBuf buffer) {
        buffer.m_130064_(packet.pos);
        buffer.m_130068_(packet.target);
    }

    public static FabricateCurePacket decode(FriendlyByteBuf buffer) {
        return new FabricateCurePacket(buffer.m_130135_(), buffer.m_130066_(CureTarget.class));
    }

    public static void handle(FabricateCurePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Only accept requests from players within 8 blocks of the fabricator
            if (player == null || player.m_20275_(packet.pos.m_123341_() + 0.5, packet.pos.m_123342_() + 0.5, packet.pos.m_123343_() + 0.5) > 64.0) {
                return;
            }
            // The block type is rechecked on the server, so a request naming a position that no
            // longer holds a fabricator does nothing.
            if (!player.m_9236_().m_8055_(packet.pos).m_60713_(ModBlocks.CURE_FABRICATOR.get())) {
                return;
            }
            if (CureFabricatorRecipes.craft(player, packet.target)) {
                player.m_9236_().m_5594_(null, packet.pos, ModSounds.FABRICATOR_CRAFT.get(), SoundSource.BLOCKS, 0.9F, 1.0F);
            }
        });
        // The packet is marked handled at once; the queued checks and craft run later on the main
        // thread.
        context.setPacketHandled(true);
    }
}
