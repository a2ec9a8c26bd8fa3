package sdk.base.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A fixed pool of named daemon worker threads: a task handed to execute() never runs on the
 * caller's thread. Idle threads end after 30 s and are made again on the next task.
 */
public class TaskExecutor extends ThreadPoolExecutor {

    public TaskExecutor(final String name, int threads) {
        // The unbounded queue means the pool never grows past threads and never rejects a task for
        // lack of room.
        super(threads, threads, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), runnable -> {
            Thread thread = new Thread(runnable, name);
            // Daemon threads, so queued work never keeps the process's VM from exiting.
            thread.setDaemon(true);
            return thread;
        });
        // Lets even core threads end after 30 s idle.
        allowCoreThreadTimeOut(true);
    }
}
