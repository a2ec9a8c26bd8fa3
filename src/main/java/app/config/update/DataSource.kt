package app.config.update

/** A config's source type: 1 database, 2 single file, 3 file directory. */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class DataSource
