package app.log

/**
 * Logger implementation installed by Log2 unless replaced.
 */
class DefaultLogger : Logger {
}
