/*
 * Runtime-visible field marker holding an integer index, zero by default.
 */
package b.a.a.b.annotation

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class FieldIndex(val index: Int = 0)
