package measurement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The measurement worker: one thread that runs posted tasks in order.
 */
public final class Worker {
    private Thread thread;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> thread = new Thread(task, "measurement-worker"));

    public Future<?> post(Runnable task) {
        return executor.submit(task);
    }

    public boolean isCurrent() {
        return Thread.currentThread() == thread;
    }
}
