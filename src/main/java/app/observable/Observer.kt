/*
 * Values arrive by invoking the observer, and errors arrive through onError.
 */
package app.observable

interface Observer<T> : (T) -> Unit, ErrorObserver {



}
