/*
 * Runtime-visible marker for config functions, carrying an optional config id and a nonull flag.
 */
package b.a.a.b.annotation

@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ConfigMethod(val configId: String = "", val nonull:Boolean=false)
