package app.log

/**
 * Logging backend contract used by Log2.
 */
interface Logger {
}
