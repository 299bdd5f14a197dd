/*
 * Server-to-client message telling a client to play a sound given by id, with a source, volume and
 * pitch. Fields are written and read in one fixed order: sound id, source enum, volume, pitch.
 * handle passes playback to ClientGlobalSoundPlayer through DistExecutor, so that client class is
 * only touched when running on the client.
 */
package com.evtenia.smellzzy.network;

import com.evtenia.smellzzy.client.ClientGlobalSoundPlayer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class PlayGlobalSoundPacket {

    /**
     * The sound is sent as a resource location; turning it into something playable is left to
     * ClientGlobalSoundPlayer on the receiving side.
     */
    private final ResourceLocation soundId;
    private final SoundSource source;
    private final float volume;
    private final float pitch;

    public PlayGlobalSoundPacket(ResourceLocation soundId, SoundSource source, float volume, float pitch) {
        this.soundId = soundId;
        this.source = source;
        this.volume = volume;
        this.pitch = pitch;
    }

    public static void encode(PlayGlobalSoundPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130085_(packet.soundId);
        buffer.m_130068_(packet.source);
        // The two floats follow the enum. decode reads them back as volume then pitch, so swapping
        // the order on either side swaps the values.
        buffer.writeFloat(packet.volume);
        buffer.writeFloat(packet.pitch);
    }

    public static PlayGlobalSoundPacket decode(FriendlyByteBuf buffer) {
        // Java evaluates constructor arguments left to right, so these reads happen in the same
        // order as the writes in encode.
        return new PlayGlobalSoundPacket(buffer.m_130281_(), buffer.m_130066_(SoundSource.class), buffer.readFloat(), buffer.readFloat());
    }

    public static void handle(PlayGlobalSoundPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The nested supplier defers loading the client class until the Dist.CLIENT check has
        // passed; on a dedicated server nothing runs.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientGlobalSoundPlayer.play(packet.soundId, packet.source, packet.volume, packet.pitch)));
        context.setPacketHandled(true);
    }
}
