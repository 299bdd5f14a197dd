// Stand-in plumbing, not host code: the work that a setup event's listeners or a message handler
// enqueue, run in order once they are done (ParallelDispatchEvent and NetworkEvent.Context hold one).
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class WorkQueue {
    private final List<Runnable> work = new ArrayList<>();

    /** Queues the work; the future completes once it has run. */
    public CompletableFuture<Void> enqueue(Runnable runnable) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        work.add(() -> {
            runnable.run();
            future.complete(null);
        });
        return future;
    }

    /** Runs the queued work in order, then forgets it; returns how much ran. */
    public int runAll() {
        for (int i = 0; i < work.size(); i++) {
            work.get(i).run();
        }
        int count = work.size();
        work.clear();
        return count;
    }
}
