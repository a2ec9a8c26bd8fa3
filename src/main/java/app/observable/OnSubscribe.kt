/*
 * Called once per subscription to start delivering values to that subscriber.
 */
package app.observable

interface OnSubscribe<T> {

    fun subscribe(subscriber: (T) -> Unit)

}
