// Stand-in for the host's net.minecraftforge.network.NetworkEvent: a plain replacement holding only what the mod calls, not the real code.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;
import standin.WorkQueue;

public class NetworkEvent {
    private NetworkEvent() {
    }

    /** What a message handler gets: the sender (server side only) and the work queue of the main thread. */
    public static class Context {
        private final ServerPlayer sender;
        private final WorkQueue work = new WorkQueue();

        /** Plain: made by the channel for each delivered message. */
        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** The player who sent the message to the server; null on the client. */
        public ServerPlayer getSender() {
            return sender;
        }

        /** Queues work for the main thread; it runs once the handler returns. */
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            return work.enqueue(runnable);
        }

        /** Nothing to record here: every message is handled where it is delivered. */
        public void setPacketHandled(boolean packetHandled) {
        }

        /** Plain: runs the queued work in order (the channel calls it after the handler). */
        public void runEnqueuedWork() {
            work.runAll();
        }
    }
}
