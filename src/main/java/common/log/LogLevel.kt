package common.log

import android.util.Log

/**
 * The least severe lines a [Logger] writes, from verbose to error.
 */
enum class LogLevel(val priority: Int) {
    /**
     * Logger compares levels by declaration order, so keep these from least to most severe.
     */
    LEVEL_VERBOSE(Log.VERBOSE),
    LEVEL_DEBUG(Log.DEBUG),
    LEVEL_INFO(Log.INFO),
    LEVEL_WARNING(Log.WARN),
    LEVEL_ERROR(Log.ERROR)
}
