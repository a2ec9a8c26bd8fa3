package app.main.common.core.task.callback;

/**
 * Receives the value a TaskRunner task returned.
 */
public interface ResultCallback {
    /**
     * The value arrives as Object; the receiver casts it to the type it expects.
     */
    void onResult(Object result);
}
