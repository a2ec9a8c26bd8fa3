/*
 * Subscription code forwards failures only to subscribers that implement this interface.
 */
package app.observable

interface ErrorObserver {

    fun onError(error: Throwable)

}
