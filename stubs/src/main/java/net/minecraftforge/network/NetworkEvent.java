// Stand-in for the host's net.minecraftforge.network.NetworkEvent: a plain replacement holding only what the mod calls, not the real code.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    private NetworkEvent() {
    }

    /** The side a message is received on: which way it travels. */
    public enum Direction { PLAY_TO_SERVER, PLAY_TO_CLIENT }

    /** What a message handler gets: the sender (server side only) and the work queue of the main thread. */
    public static class Context {
        private final Direction direction;
        private final ServerPlayer sender;
        private final List<Runnable> work = new ArrayList<>();
        private final List<CompletableFuture<Void>> futures = new ArrayList<>();
        private boolean packetHandled;

        /** Plain: made by the channel for each delivered message. */
        public Context(Direction direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        /** The player who sent the message to the server; null on the client. */
        public ServerPlayer getSender() {
            return sender;
        }

        /** Queues work for the main thread; it runs once the handler returns. */
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            CompletableFuture<Void> future = new CompletableFuture<>();
            work.add(runnable);
            futures.add(future);
            return future;
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        /** Plain: runs the queued work in order (the channel calls it after the handler). */
        public void runEnqueuedWork() {
            for (int i = 0; i < work.size(); i++) {
                work.get(i).run();
                futures.get(i).complete(null);
            }
            work.clear();
            futures.clear();
        }
    }
}
