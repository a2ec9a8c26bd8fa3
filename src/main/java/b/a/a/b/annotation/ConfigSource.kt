/*
 * Runtime-visible class marker giving a config code and an integer type, empty and zero by
 * default.
 */
package b.a.a.b.annotation

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ConfigSource(val configCode: String = "", val type: Int = 0)
