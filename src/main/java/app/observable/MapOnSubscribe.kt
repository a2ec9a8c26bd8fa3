/*
 * Subscribes to a source, maps each value and forwards only non-null results; errors reach the
 * subscriber only if it implements ErrorObserver.
 */
package app.observable

import java.util.concurrent.CopyOnWriteArrayList

class MapOnSubscribe<T, R>(private val source: Observable<T>,
                           private val mapper: (T) -> R?) : OnSubscribe<R> {

    /**
     * The dispose hook set up by Observable.map disposes each entry here.
     */
    internal val disposables = CopyOnWriteArrayList<Disposable>()

    override fun subscribe(subscriber: (R) -> Unit) {
        disposables += source.subscribe({ result ->
            mapper(result)?.apply {
                subscriber(this)
            }
        }, { error -> if (subscriber is ErrorObserver) subscriber.onError(error) })
    }

}
