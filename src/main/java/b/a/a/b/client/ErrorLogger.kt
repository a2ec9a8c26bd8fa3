/*
 * Receiver for an error message together with its throwable.
 */
package b.a.a.b.client

interface ErrorLogger {
    fun logError(message: String, throwable: Throwable)
}
