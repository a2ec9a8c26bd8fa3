package lib.core.sdk.base.task.thread;

/**
 * Where a TaskRunner hands a finished task to its callback: on the pool thread that ran it, or on
 * the main thread.
 */
public enum ThreadMode {
    /**
     * Default mode; the callback runs right away on the worker thread.
     */
    BACKGROUND,
    MAIN
}
