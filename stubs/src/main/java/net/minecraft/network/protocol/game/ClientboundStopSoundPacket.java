// Stand-in for the host's net.minecraft.network.protocol.game.ClientboundStopSoundPacket: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.network.protocol.game;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

/** Tells the client to stop a sound by id (null: any) in a source (null: any). */
public class ClientboundStopSoundPacket {
    private final ResourceLocation name;
    private final SoundSource source;

    public ClientboundStopSoundPacket(ResourceLocation name, SoundSource source) {
        this.name = name;
        this.source = source;
    }

    /** Plain: the sound id. */
    public ResourceLocation getName() {
        return name;
    }

    /** Plain: the sound source. */
    public SoundSource getSource() {
        return source;
    }
}
