/*
 * Holds an optional shared logger. Every method forwards to it and does nothing while logger is
 * null.
 */
package cloudconfig.util

import common.log.Logger

object LogConfig {
    var logger: Logger? = null

    /**
     * 透传给 logger，error 不会传递
     */
    fun log(
        tag: String,
        format: String,
        error: Throwable? = null,
        vararg obj: Any?
    ) {
        logger?.apply {
            log(tag, format, null, obj)
        }
    }

    fun d(tag: String, format: String) {
        logger?.d(tag, format)
    }

    fun i(tag: String, format: String) {
        logger?.i(tag, format)
    }
}
