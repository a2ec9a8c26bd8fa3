/*
 * Runtime-visible parameter marker that names a field, empty by default.
 */
package b.a.a.b.annotation

@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class FieldNameParam(val fieldName: String = "")
