/*
 * Forwards each level to android.util.Log, checking Log2.isQuiet() on every verbose, debug and
 * info call so those levels can be silenced at runtime.
 */
package app.log

import android.util.Log

/**
 * Logger implementation installed by Log2 unless replaced: writes to android.util.Log.
 */
class DefaultLogger : Logger {
    override fun v(tag: String?, msg: String?, tr: Throwable?) { if (!Log2.isQuiet()) Log.v(tag, msg, tr) }
    override fun d(tag: String?, msg: String?, tr: Throwable?) { if (!Log2.isQuiet()) Log.d(tag, msg, tr) }
    override fun i(tag: String?, msg: String?, tr: Throwable?) { if (!Log2.isQuiet()) Log.i(tag, msg, tr) }
    /**
     * Warnings and errors skip the quiet check and are always written.
     */
    override fun w(tag: String?, msg: String?, tr: Throwable?) { Log.w(tag, msg, tr) }
    override fun e(tag: String?, msg: String?, tr: Throwable?) { Log.e(tag, msg, tr) }
}
