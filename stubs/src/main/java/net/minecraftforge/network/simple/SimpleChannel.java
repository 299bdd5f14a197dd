// Stand-in for the host's net.minecraftforge.network.simple.SimpleChannel: a plain replacement holding only what the mod calls, not the real code.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Indexed messages: each class has an index, an encoder, a decoder and a handler. Sending writes
 * the index and the message into a FriendlyByteBuf, then the other side reads the index, decodes
 * and handles it; the handler's enqueued work runs once it returns.
 */
public class SimpleChannel {
    private record Codec<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final String name;
    private final String version;
    private final boolean accepted;
    private final Map<Integer, Codec<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Codec<?>> byType = new HashMap<>();

    /** Plain: made by NetworkRegistry.newSimpleChannel. */
    public SimpleChannel(String name, String version, boolean accepted) {
        this.name = name;
        this.version = version;
        this.accepted = accepted;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (index < 0 || index > 255) {
            throw new IllegalArgumentException("Invalid discriminator " + index + " on channel " + name);
        }
        if (byIndex.containsKey(index)) {
            throw new IllegalArgumentException("Duplicate discriminator " + index + " on channel " + name);
        }
        if (byType.containsKey(messageType)) {
            throw new IllegalArgumentException("Message " + messageType.getName() + " registered twice on channel " + name);
        }
        Codec<M> codec = new Codec<>(index, encoder, decoder, messageConsumer);
        byIndex.put(index, codec);
        byType.put(messageType, codec);
    }

    /** Plain: how many messages are registered. */
    public int messageCount() {
        return byIndex.size();
    }

    /** Server to client: the target player's client handles it (getSender() is null there). */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        target.player();
        deliver(message, null);
    }

    /** Client to server: the server handles it with the client's player as sender. */
    public <M> void sendToServer(M message) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null) {
            throw new IllegalStateException("Not connected to a server: cannot send " + message.getClass().getSimpleName());
        }
        deliver(message, minecraft.f_91074_.serverPlayer());
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        if (!accepted) {
            throw new IllegalStateException("Channel " + name + " refused: protocol version " + version + " not accepted");
        }
        Codec<M> codec = (Codec<M>) byType.get(message.getClass());
        if (codec == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + name);
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        buffer.writeByte(codec.index());
        codec.encoder().accept(message, buffer);

        // The receiving side.
        int index = buffer.readByte() & 0xFF;
        Codec<Object> receiver = (Codec<Object>) byIndex.get(index);
        if (receiver == null) {
            throw new IllegalStateException("Received invalid discriminator byte " + index + " on channel " + name);
        }
        Object decoded = receiver.decoder().apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        receiver.handler().accept(decoded, () -> context);
        context.runEnqueuedWork();
    }
}
