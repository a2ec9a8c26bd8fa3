/*
 * Value conversion interface, with an overridable factory and an empty no-op factory class.
 */
package b.a.a.b.client

import cloudconfig.CloudConfigCtrl
import java.lang.reflect.Type

interface Converter<F, T> {

    fun convert(value: F): T?

    open class ConverterFactory {
        // The base version returns null for every type pair, so a subclass must override it to
        // supply a converter.
        open fun <In, Out>createConverter(retrofit: CloudConfigCtrl, inType: Type, outType: Type): Converter<In, Out>? {
            return null
        }
    }

    open class NoOpConverterFactory
}
