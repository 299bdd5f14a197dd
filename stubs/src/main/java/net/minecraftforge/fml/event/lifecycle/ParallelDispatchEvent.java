// Stand-in for the host's net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent: a plain replacement holding only what the mod calls, not the real code.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/** A setup event whose enqueued work runs after every listener has seen it. */
public abstract class ParallelDispatchEvent extends net.minecraftforge.eventbus.api.Event {
    private final List<Runnable> work = new ArrayList<>();
    private final List<CompletableFuture<Void>> futures = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        work.add(runnable);
        futures.add(future);
        return future;
    }

    /** Plain: runs the enqueued work in order (the loader calls it after posting). */
    public int runEnqueuedWork() {
        for (int i = 0; i < work.size(); i++) {
            work.get(i).run();
            futures.get(i).complete(null);
        }
        int count = work.size();
        work.clear();
        futures.clear();
        return count;
    }
}
