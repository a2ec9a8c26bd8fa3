package sdk.base.executor;

/**
 * The pool for the SDK's short background tasks (events, ids, loads).
 */
public final class PrimaryExecutorHolder {
    /**
     * Four threads, all named "sdk-primary"; tasks beyond four wait in the unbounded queue.
     */
    public static final TaskExecutor executor = new TaskExecutor("sdk-primary", 4);
}
