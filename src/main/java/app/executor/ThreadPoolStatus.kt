package app.executor

/**
 * How a task handed to the thread pool ended: it returned, it threw, or it outran its time limit.
 */
enum class ThreadPoolStatus {
    COMPLETE,
    /**
     * Marks a task that threw, not one cancelled from outside.
     */
    CANCEL,
    TIMEOUT
}
