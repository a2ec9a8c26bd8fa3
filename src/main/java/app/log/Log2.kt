package app.log

object Log2 {
    /**
     * Replaceable at runtime; defaults to a DefaultLogger instance.
     */
    var logger: Logger = DefaultLogger()
    fun verbose(
        tag: String,
        msg: String,
    ) {
    }

    fun debug(
        tag: String,
        msg: String,
    ) {
    }
}
