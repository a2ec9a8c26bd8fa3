/*
 * Five level methods that a logging backend implements; every Log2 call goes through whichever
 * implementation it holds.
 */
package app.log

interface Logger {
    fun v(tag: String?, msg: String?, tr: Throwable?)
    fun d(tag: String?, msg: String?, tr: Throwable?)
    fun i(tag: String?, msg: String?, tr: Throwable?)
    fun w(tag: String?, msg: String?, tr: Throwable?)
    fun e(tag: String?, msg: String?, tr: Throwable?)
}
