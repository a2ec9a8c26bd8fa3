/*
 * Maps one input value to one output, with the input contravariant and the output covariant.
 */
package b.a.a.b.client

interface EntityConverter<in In, out Out> {
    fun transform(value: In): Out
}
