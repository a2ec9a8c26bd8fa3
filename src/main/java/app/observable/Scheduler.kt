/*
 * Decides where work runs: a main-thread scheduler posts actions to the Android main looper, and
 * any other scheduler enqueues them on the pool Manager with SchedulerErrorHandler as the
 * callback.
 */
package app.observable

import android.os.Handler
import android.os.Looper
import app.executor.pool.Manager
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class Scheduler(val mainThread: Boolean = false) {

    /**
     * Created once per Scheduler, on first use.
     */
    internal val factory = lazy { MainExecutor() }

    internal class MainExecutor: Executor {

        private val handler = Handler(Looper.getMainLooper())

        override fun execute(action: Callable<Unit>) {
            // note: if await task running in main thread,run it immediately!!
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // Already on the main thread, so the action finishes before execute returns.
                action.call()
            }else {
                handler.post { action.call() }
            }
        }

    }

    internal class IoExecutor: Executor {
        override fun execute(action: Callable<Unit>) {
            Scheduler.execute(action)
        }
    }

    interface Executor {

        fun execute(action: Callable<Unit>)

    }

    companion object {
        @JvmField
        val MAIN = Scheduler(true)
        val INSTANCE = Scheduler()

        fun execute(task: Callable<Unit>) {
            // The values false, 30L and SECONDS are passed to Manager.enqueue exactly as written.
            Manager.enqueue(task, SchedulerErrorHandler, false, 30L, TimeUnit.SECONDS)
        }
    }
}
