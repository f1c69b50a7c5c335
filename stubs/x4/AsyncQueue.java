// Stand-in for Firestore's worker queue (AsyncQueue): runs its tasks one after another on a
// background thread, each while holding the lock a.
package x4;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncQueue {
    public final Object a = new Object();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "firestore-queue");
        t.setDaemon(true);
        return t;
    });

    /** Queues a task behind the ones already queued. */
    public void b(Runnable task) {
        executor.execute(() -> {
            synchronized (a) {
                task.run();
            }
        });
    }
}
