package app.observable

/**
 * Subscriber that disposes itself after the first result or error.
 */
class Subscriber<T>(private val subscriber: (T) -> Unit,
                    private val errorHandler: ((Throwable) -> Unit)?) : Observer<T> {

    /**
     * Stays null unless subscribeInternal is asked to store it, so dispose after a result is
     * skipped.
     */
    var disposable: Disposable? = null

    override fun invoke(result: T) {
        subscriber(result)
        // Disposes only after the callback returns; a throwing callback leaves it subscribed.
        disposable?.dispose()
    }

    override fun onError(e: Throwable) {
        errorHandler?.invoke(e)
        disposable?.dispose()
    }

}
