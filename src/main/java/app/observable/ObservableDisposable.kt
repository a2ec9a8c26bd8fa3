/*
 * Detaches one observer from an observable; when no observers remain, the observable's dispose
 * hook runs.
 */
package app.observable

class ObservableDisposable<T>(private val observable: Observable<T>,
                              private val observer: Observer<T>) : Disposable {

    override fun dispose() {
        val observers = observable.observers
        synchronized(observers) {
            if (observers.indexOf(observer) >= 0) {
                observers.remove(observer)
            }
        }
        // Checked outside the lock, and also reached when this observer was already removed.
        if( observers.isEmpty() ) {
            observable.onDispose?.invoke()
        }
    }

}
