// Stand-in for the host's net.minecraftforge.network.PacketDistributor: a plain replacement holding only what the mod calls, not the real code.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

/** Who a server-to-client message goes to. */
public class PacketDistributor<T> {
    /** One player's client. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>("PLAYER");

    private final String name;

    private PacketDistributor(String name) {
        this.name = name;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(this, input);
    }

    /** A distributor with its argument. */
    public static final class PacketTarget {
        private final PacketDistributor<?> distributor;
        private final Supplier<?> input;

        PacketTarget(PacketDistributor<?> distributor, Supplier<?> input) {
            this.distributor = distributor;
            this.input = input;
        }

        /** Plain: the target player (for PLAYER). */
        public ServerPlayer player() {
            if (distributor != PLAYER) {
                throw new IllegalStateException("Not a PLAYER target: " + distributor.name);
            }
            return (ServerPlayer) input.get();
        }
    }
}
