package app.executor

/**
 * Told once how a pooled task ended: its result (COMPLETE), or the error it threw (CANCEL), or a
 * TimeoutException when it ran past its limit (TIMEOUT, on no pool thread).
 */
interface TaskCallback {
    /**
     * status, thread and e may each be null; thread is null for TIMEOUT.
     */
    fun onResult(status: ThreadPoolStatus?, result: Any?, thread: Thread?, e: Throwable?)
}
