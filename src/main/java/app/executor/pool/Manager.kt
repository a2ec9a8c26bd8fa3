package app.executor.pool

import app.executor.TaskCallback
import app.executor.ThreadPoolStatus
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The app's one thread pool: runs each task on a worker thread and reports how it ended to its
 * callback, once.
 */
object Manager {

    private val pool = Executors.newCachedThreadPool { Thread(it, "app-pool").apply { isDaemon = true } }

    private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "app-pool-timer").apply { isDaemon = true } }

    /**
     * A task still running after [timeout] is reported as TIMEOUT and cancelled, its thread
     * interrupted when [interruptOnTimeout].
     */
    @JvmStatic
    @JvmOverloads
    fun <T> enqueue(
        task: Callable<T>,
        callback: TaskCallback? = null,
        interruptOnTimeout: Boolean = false,
        timeout: Long = 30L,
        unit: TimeUnit = TimeUnit.SECONDS
    ) {
        // Shared by the worker and the timer. Whichever wins compareAndSet reports, so the
        // callback runs at most once.
        val reported = AtomicBoolean(false)
        val future = pool.submit(Runnable {
            val thread = Thread.currentThread()
            val result = try {
                task.call()
            } catch (e: Throwable) {
                if (reported.compareAndSet(false, true)) callback?.onResult(ThreadPoolStatus.CANCEL, null, thread, e)
                return@Runnable
            }
            if (reported.compareAndSet(false, true)) callback?.onResult(ThreadPoolStatus.COMPLETE, result, thread, null)
        })
        // With interruptOnTimeout false, the task keeps running after TIMEOUT. Its later result or
        // error is dropped, since reported is already set.
        timer.schedule(Runnable {
            if (reported.compareAndSet(false, true)) {
                future.cancel(interruptOnTimeout)
                callback?.onResult(ThreadPoolStatus.TIMEOUT, null, null, TimeoutException("$timeout $unit"))
            }
        }, timeout, unit)
    }
}
