package lib.core.sdk.base.task;

import android.os.Handler;
import android.os.Looper;

import app.executor.ThreadPoolStatus;
import app.executor.pool.Manager;
import app.main.common.core.task.callback.CompletionCallback;
import app.main.common.core.task.callback.ResultCallback;
import lib.core.sdk.base.task.thread.ThreadMode;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * Runs one task on the app's thread pool and hands its end to a callback on the thread that
 * config().threadMode names. A task that throws reaches no callback.
 */
public class TaskRunner {
    private final Config config = new Config();

    public Config config() {
        return config;
    }

    /** Runs the callable in the background; its result goes to callback.onResult. */
    public void start(ResultCallback callback, Callable<?> callable) {
        Manager.enqueue(callable, (status, result, thread, e) -> {
            // Only COMPLETE is delivered; every other status reaches no callback.
            if (status == ThreadPoolStatus.COMPLETE) {
                deliver(() -> callback.onResult(result));
            }
        });
    }

    /** Runs config().task in the background, then callback.onComplete. */
    public void execute(CompletionCallback callback) {
        // config.task must be set first, because Executors.callable throws on null. The wrapper
        // returns null, so onResult gets null here.
        start(result -> callback.onComplete(), Executors.callable(config.task));
    }

    private void deliver(Runnable action) {
        if (config.threadMode == ThreadMode.MAIN) {
            // Posts to the main looper, so the callback runs after the current main-thread
            // message. BACKGROUND runs it on the pool thread.
            new Handler(Looper.getMainLooper()).post(action);
        } else {
            action.run();
        }
    }

    public static class Config {
        /**
         * Set threadMode before start; deliver reads it when the task ends.
         */
        public ThreadMode threadMode = ThreadMode.BACKGROUND;
        public Runnable task;
    }
}
