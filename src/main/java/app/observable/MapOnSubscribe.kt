package app.observable

/**
 * Transforms each value; a null mapping result is dropped rather than delivered.
 */
class MapOnSubscribe<T, R>(private val source: Observable<T>,
                           private val mapper: (T) -> R?) : OnSubscribe<R> {

    override fun subscribe(subscriber: (R) -> Unit) {
        source.subscribe({ result ->
            mapper(result)?.apply {
                subscriber(this)
            }
        }, { error -> if (subscriber is ErrorObserver) subscriber.onError(error) })
    }

}
