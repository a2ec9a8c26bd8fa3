package app.main.common.core.task.callback;

/**
 * Told when a TaskRunner task has finished.
 */
public interface CompletionCallback {
    /**
     * Carries no result; ResultCallback is the one that receives the value.
     */
    void onComplete();
}
