package sdk.base.executor;

/**
 * A second pool beside the primary one, so posted work and file or network tasks don't queue
 * behind the primary pool's tasks.
 */
public final class SecondaryExecutorHolder {
    /**
     * Two threads named "sdk-secondary", with a queue separate from the primary pool's.
     */
    public static final TaskExecutor executor = new TaskExecutor("sdk-secondary", 2);
}
