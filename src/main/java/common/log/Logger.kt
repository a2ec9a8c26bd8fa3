/*
 * Every level method and each alias over them ends in write. write drops a line whose level is
 * declared before the current one, formats only when args are given, then lets the hook claim the
 * line before falling back to the platform log. level and logHook are plain mutable properties,
 * read again on every call.
 */
package common.log

import android.util.Log

/**
 * The cloud-config client's logger: lines at [level] or above are formatted with their args and
 * offered to [logHook]; those it does not take go to android.util.Log under [name].
 */
class Logger(var level: LogLevel, private val name: String) {

    /** Sees each written line first; true means it took the line. */
    interface LogHook {
        fun onLog(level: LogLevel, tag: String, message: String, throwable: Throwable?): Boolean
    }

    /**
     * When this is null, every line that passes the level check goes to android.util.Log.
     */
    var logHook: LogHook? = null

    fun v(tag: String, msg: String, throwable: Throwable? = null, args: Array<out Any?> = emptyArray()) =
        write(LogLevel.LEVEL_VERBOSE, tag, msg, throwable, args)

    fun d(tag: String, msg: String, throwable: Throwable? = null, args: Array<out Any?> = emptyArray()) =
        write(LogLevel.LEVEL_DEBUG, tag, msg, throwable, args)

    fun i(tag: String, msg: String, throwable: Throwable? = null, args: Array<out Any?> = emptyArray()) =
        write(LogLevel.LEVEL_INFO, tag, msg, throwable, args)

    fun w(tag: String, msg: String, throwable: Throwable? = null, args: Array<out Any?> = emptyArray()) =
        write(LogLevel.LEVEL_WARNING, tag, msg, throwable, args)

    fun e(tag: String, msg: String, throwable: Throwable? = null, args: Array<out Any?> = emptyArray()) =
        write(LogLevel.LEVEL_ERROR, tag, msg, throwable, args)

    /**
     * Each alias below forwards to d, i, w or e with the same arguments and adds no behaviour.
     */
    fun debug(tag: String, msg: String, throwable: Throwable? = null, args: Array<out Any?> = emptyArray()) =
        d(tag, msg, throwable, args)

    fun log(tag: String, msg: String, throwable: Throwable? = null, args: Array<out Any?> = emptyArray()) =
        d(tag, msg, throwable, args)

    fun taggedLog(tag: String, msg: String, throwable: Throwable? = null, args: Array<out Any?> = emptyArray()) =
        d(tag, msg, throwable, args)

    fun info(tag: String, msg: String, throwable: Throwable? = null, args: Array<out Any?> = emptyArray()) =
        i(tag, msg, throwable, args)

    fun logInfo(tag: String, msg: String, throwable: Throwable? = null, args: Array<out Any?> = emptyArray()) =
        i(tag, msg, throwable, args)

    fun warn(tag: String, msg: String, throwable: Throwable? = null, args: Array<out Any?> = emptyArray()) =
        w(tag, msg, throwable, args)

    fun logWarn(tag: String, msg: String, throwable: Throwable? = null, args: Array<out Any?> = emptyArray()) =
        w(tag, msg, throwable, args)

    fun error(tag: String, msg: String, throwable: Throwable? = null, args: Array<out Any?> = emptyArray()) =
        e(tag, msg, throwable, args)

    fun logError(tag: String, msg: String, throwable: Throwable? = null, args: Array<out Any?> = emptyArray()) =
        e(tag, msg, throwable, args)

    private fun write(lineLevel: LogLevel, tag: String, msg: String, throwable: Throwable?, args: Array<out Any?>) {
        // Compares by declaration order: with level LEVEL_INFO, a LEVEL_DEBUG line returns here
        // and a LEVEL_WARNING line continues.
        if (lineLevel < level) {
            return
        }
        // Without args, msg is printed as written even if it holds %; with args, a pattern that
        // does not match them makes String.format throw.
        val message = if (args.isEmpty()) msg else String.format(msg, *args)
        // A null hook and a false answer both fall through to Log.println; only true suppresses
        // it.
        if (logHook?.onLog(lineLevel, tag, message, throwable) != true) {
            // Uses name as the platform tag, puts the caller's tag in brackets, and adds the stack
            // trace on the following lines.
            Log.println(lineLevel.priority, name, "[$tag] $message" +
                    if (throwable != null) "\n" + Log.getStackTraceString(throwable) else "")
        }
    }
}
