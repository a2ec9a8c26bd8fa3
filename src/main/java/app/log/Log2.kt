package app.log

import sdk.core.common.base.log.config.LogConfig

/**
 * The app's one logging facade. Callers name a level in more than one way (debug/d/log,
 * info/i/notice, warn/warnException, error/e/exception/logException/fatal); each name goes to
 * its level of the logger.
 */
object Log2 {
    /**
     * Replaceable at runtime; defaults to a DefaultLogger instance.
     */
    @JvmStatic
    var logger: Logger = DefaultLogger()

    @JvmStatic
    var settings: LogSettings? = null

    /** Set to write every line whatever the settings' mode. */
    @JvmStatic
    var logAble = false

    @JvmStatic
    fun init(settings: LogSettings) {
        this.settings = settings
    }

    /** Verbose, debug and info lines are dropped under mode -1 unless logAble. */
    @JvmStatic
    fun isQuiet() = settings?.mode == -1 && !logAble

    /** The ad SDK's log setup (its tag and file limits), handed over by the SDK. */
    @JvmStatic
    var config: LogConfig? = null

    @JvmStatic @JvmOverloads
    fun verbose(tag: String?, msg: String?, tr: Throwable? = null) = logger.v(tag, msg, tr)

    @JvmStatic @JvmOverloads
    fun debug(tag: String?, msg: String?, tr: Throwable? = null) = logger.d(tag, msg, tr)

    @JvmStatic @JvmOverloads
    fun d(tag: String?, msg: String?, tr: Throwable? = null) = logger.d(tag, msg, tr)

    @JvmStatic
    fun log(tag: String?, msg: String?) = logger.d(tag, msg, null)

    @JvmStatic @JvmOverloads
    fun info(tag: String?, msg: String?, tr: Throwable? = null) = logger.i(tag, msg, tr)

    @JvmStatic @JvmOverloads
    fun i(tag: String?, msg: String?, tr: Throwable? = null) = logger.i(tag, msg, tr)

    @JvmStatic
    fun notice(tag: String?, msg: String?, tr: Throwable?) = logger.i(tag, msg, tr)

    @JvmStatic @JvmOverloads
    fun warn(tag: String?, msg: String?, tr: Throwable? = null) = logger.w(tag, msg, tr)

    @JvmStatic
    fun warnException(tag: String?, msg: String?, tr: Throwable?) = logger.w(tag, msg, tr)

    @JvmStatic @JvmOverloads
    fun error(tag: String?, msg: String?, tr: Throwable? = null) = logger.e(tag, msg, tr)

    @JvmStatic @JvmOverloads
    fun e(tag: String?, msg: String?, tr: Throwable? = null) = logger.e(tag, msg, tr)

    @JvmStatic
    fun exception(tag: String?, msg: String?, tr: Throwable?) = logger.e(tag, msg, tr)

    @JvmStatic
    fun logException(tag: String?, msg: String?, tr: Throwable?) = logger.e(tag, msg, tr)

    @JvmStatic
    fun fatal(tag: String?, msg: String?) = logger.e(tag, msg, null)
}
