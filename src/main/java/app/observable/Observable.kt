package app.observable

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Callable

class Observable<T>(internal val onSubscribe: OnSubscribe<T>,
                    internal val onDispose: (() -> Unit)? = null,
                    private var scheduler: Scheduler? = null) {

    /**
     * Copy-on-write lets notifyNext iterate while observers dispose themselves during delivery.
     */
    internal val observers = CopyOnWriteArrayList<Observer<T>>()
    /**
     * delete all observers!!
     */
    fun clear() {
        observers.clear()
        // onDispose runs even if the list was already empty.
        onDispose?.invoke()
    }

    internal fun notifyNext(result: T): Boolean {
        val subscribers = this.observers
        subscribers.forEach { subscriber -> subscriber(result) }
        // True when at least one observer was registered at the time of notifying.
        return subscribers.isNotEmpty()
    }

    internal fun notifyError(e: Throwable) {
        this.observers.forEach { subscriber -> subscriber.onError(e) }
    }

    @JvmOverloads
    fun subscribe(subscriber: (T) -> Unit, onError: ((Throwable) -> Unit)? = null): Disposable {
        return subscribeInternal(this, Subscriber(subscriber, onError))
    }

    /**
     * A new [Observable] of each value mapped; null mappings are dropped. Disposing it removes
     * only the observers it added to this source.
     */
    fun <R> map(mapper: (T) -> R?): Observable<R> =
        MapOnSubscribe(this, mapper).let { Observable(it, { it.disposables.forEach(Disposable::dispose) }) }

    /**
     * build a new [Observable],let the future subscriber's call be
     * running in the [scheduler] thread
     */
    fun subscribeOn(scheduler: Scheduler): Observable<T> {

        // A scheduler can be set once per observable; a second call throws.
        if (this.scheduler != null) {
            throw IllegalArgumentException("you already had set target scheduler for subscriber!!")
        }

        this.scheduler = scheduler

        val onSubscribe = object : OnSubscribe<T> {
            val disposables = CopyOnWriteArrayList<Disposable>()

            override fun subscribe(subscriber: (T) -> Unit) {
                // Subscribes to this observable eagerly, adding an observer per downstream
                // subscription.
                disposables += this@Observable.subscribe({ result ->
                    this@Observable.scheduler?.apply {
                        val executor = if (this.mainThread) this.factory.value else Scheduler.IoExecutor()
                        executor.execute(Callable<Unit> {
                            // note: this block always running in the target scheduler thread
                            result?.apply { subscriber(this) }
                        })
                    }
                }, { error -> if (subscriber is ErrorObserver) subscriber.onError(error) })
            }

        }

        // Disposing the derived observable removes only the observers it added to this source.
        return Observable(onSubscribe, {
            onSubscribe.disposables.forEach(Disposable::dispose)
        })

    }

    companion object {

        internal fun <T> subscribeInternal(observable: Observable<T>,
                                           subscriber: Observer<T>,
                                           storeDisposable: Boolean = false): Disposable {

            // Duplicate subscriber instances are registered once; the list never holds the same
            // observer twice.
            if (!observable.observers.contains(subscriber)) {
                observable.observers.add(subscriber)
            }

            /**
             * note : trigger subscribe method here!!
             */
            try {
                // Any exception thrown while subscribing goes to every registered observer, not
                // only this one.
                observable.onSubscribe.subscribe(subscriber)
            } catch (e: Exception) {
                observable.notifyError(e)
            }

            val disposable = ObservableDisposable(observable, subscriber)

            // The cast fails unless the observer is a Subscriber when storing is requested.
            if (storeDisposable) {
                (subscriber as Subscriber<T>).disposable = disposable
            }

            return disposable
        }

    }

}
