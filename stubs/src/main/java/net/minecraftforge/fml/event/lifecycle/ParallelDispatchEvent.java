// Stand-in for the host's net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent: a plain replacement holding only what the mod calls, not the real code.
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;

import standin.WorkQueue;

/** A setup event whose enqueued work runs after every listener has seen it. */
public abstract class ParallelDispatchEvent extends net.minecraftforge.eventbus.api.Event {
    private final WorkQueue work = new WorkQueue();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        return work.enqueue(runnable);
    }

    /** Plain: runs the enqueued work in order (the loader calls it after posting). */
    public int runEnqueuedWork() {
        return work.runAll();
    }
}
