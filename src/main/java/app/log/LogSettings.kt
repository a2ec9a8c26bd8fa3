package app.log

import android.content.Context

/**
 * How the app logs, handed to Log2.init: mode 1 writes every line, mode -1 (release) only
 * warnings and errors.
 */
class LogSettings(val packageName: String, val level: Int, val mode: Int) {

    class LogBuilder {
        var packageName = ""
        var level = -1
        var mode = -1

        /**
         * An empty packageName falls back to the context's own package name.
         */
        fun build(context: Context) = LogSettings(packageName.ifEmpty { context.packageName }, level, mode)
    }
}
