/*
 * Runtime-visible parameter marker with no members, so only its presence on a parameter counts.
 */
package b.a.a.b.annotation

@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class ParamFlagTwo
