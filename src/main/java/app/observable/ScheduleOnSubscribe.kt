/*
 * Re-delivers each source value through a scheduler: a main-thread scheduler uses its lazily
 * created main executor, and any other scheduler uses a new IoExecutor per value.
 */
package app.observable

import java.util.concurrent.Callable

class ScheduleOnSubscribe<T>(private val source: Observable<T>,
                             private val scheduler: Scheduler) : OnSubscribe<T> {

    override fun subscribe(subscriber: (T) -> Unit) {
        source.subscribe({ result ->
            val executor = if (scheduler.mainThread) scheduler.factory.value else Scheduler.IoExecutor()
            executor.execute(Callable<Unit> {
                // A null value is skipped.
                result?.apply { subscriber(this) }
            })
        }, { error -> if (subscriber is ErrorObserver) subscriber.onError(error) })
    }

}
