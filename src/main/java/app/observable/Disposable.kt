package app.observable

/**
 * Handle returned by subscribe; disposing removes one observer from its source.
 */
interface Disposable {

    /**
     * dispose current resource
     */
    fun dispose()

}
