/*
 * Converts between a FormBody of nineteen string slots and a typed entity, and between a
 * field-name map and slot-keyed strings. convert parses data1 straight into a String, number or
 * Boolean. For other targets it builds the class reflectively and fills FieldIndex fields through
 * parseValue. transform walks the same annotations the other way, producing "dataN" keys.
 * ENTITY_FACTORY gives an instance only for FormBody input, and failures inside either try block
 * are logged and rethrown as IllegalArgumentException.
 */
package app.cloud.observable

import app.config.proto.FormBody
import b.a.a.b.annotation.FieldIndex
import b.a.a.b.client.Converter
import b.a.a.b.client.EntityConverter
import cloudconfig.CloudConfigCtrl
import cloudconfig.util.LogConfig
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

class EntityConverterImpl<T> constructor(
    @JvmField val entityType: Type,
    annotations: Array<Annotation>,
    retrofit: CloudConfigCtrl
) : Converter<Any, Any?>, EntityConverter<Any?, Any?> {

    companion object {
        @JvmField
        val DEFAULT_FACTORY = object : Converter.NoOpConverterFactory() {}

        @JvmField
        val ENTITY_FACTORY = object : Converter.ConverterFactory() {
            override fun <In, Out> createConverter(retrofit: CloudConfigCtrl, inType: Type, outType: Type): Converter<In, Out>? {
                // Any input type other than FormBody yields null; outType becomes the entityType
                // that decides how convert parses.
                return if (inType == FormBody::class.java)
                    EntityConverterImpl<Any>(outType, arrayOf(), retrofit) as Converter<In, Out>
                else null
            }
        }
    }

    override fun convert(value: Any): Any? {
        // This cast sits outside the try, so a non-FormBody value throws ClassCastException
        // without being logged or wrapped.
        val formBody = value as FormBody
        try {
            // Every scalar branch reads only data1, and the OrNull parses give null on malformed
            // text; for example, "12a" for Int returns null rather than throwing.
            return when (entityType) {
                String::class.java -> {
                    formBody.data1
                }
                Short::class.java -> {
                    formBody.data1.toShortOrNull()
                }
                Int::class.java -> {
                    formBody.data1.toIntOrNull()
                }
                Long::class.java -> {
                    formBody.data1.toLongOrNull()
                }
                Float::class.java -> {
                    formBody.data1.toFloatOrNull()
                }
                Double::class.java -> {
                    formBody.data1.toDoubleOrNull()
                }
                Boolean::class.java -> {
                    // toBoolean is true only for "true" in any letter case, so "1" or "yes" become
                    // false.
                    formBody.data1.toBoolean()
                }
                else -> {
                    // A Type that is not a Class fails this cast, and newInstance needs an
                    // accessible no-argument constructor; either failure lands in the catch below.
                    val clz = entityType as Class<T>
                    val obj = clz.newInstance()
                    // each field marked with FieldIndex takes the form slot of the same number
                    obj?.let { me ->
                        clz.declaredFields.forEach { field ->
                            field.getAnnotation(FieldIndex::class.java)?.let {
                                // An index outside 1 to 19 gives null, so that field keeps
                                // whatever the constructor set.
                                val value = when (it.index) {
                                    1 -> parseValue(formBody.data1, field.type)
                                    2 -> parseValue(formBody.data2, field.type)
                                    3 -> parseValue(formBody.data3, field.type)
                                    4 -> parseValue(formBody.data4, field.type)
                                    5 -> parseValue(formBody.data5, field.type)
                                    6 -> parseValue(formBody.data6, field.type)
                                    7 -> parseValue(formBody.data7, field.type)
                                    8 -> parseValue(formBody.data8, field.type)
                                    9 -> parseValue(formBody.data9, field.type)
                                    10 -> parseValue(formBody.data10, field.type)
                                    11 -> parseValue(formBody.data11, field.type)
                                    12 -> parseValue(formBody.data12, field.type)
                                    13 -> parseValue(formBody.data13, field.type)
                                    14 -> parseValue(formBody.data14, field.type)
                                    15 -> parseValue(formBody.data15, field.type)
                                    16 -> parseValue(formBody.data16, field.type)
                                    17 -> parseValue(formBody.data17, field.type)
                                    18 -> parseValue(formBody.data18, field.type)
                                    19 -> parseValue(formBody.data19, field.type)
                                    else -> null
                                }
                                // A null result, from an unsupported field type or unparseable
                                // text, skips the write; isAccessible lets private fields be set.
                                value?.let { x ->
                                    field.isAccessible = true
                                    field.set(me, x)
                                }
                            }
                        }
                    }
                    obj
                }
            }
        } catch (e: Exception) {
            val msg = e.message ?: "convertToObjError"
            LogConfig.logger?.error("EntityConverterImpl", msg, e, arrayOf<Any?>())
            throw IllegalArgumentException(e)
        }
    }

    /**
     * Types are matched by exact class, and Int::class.java is primitive int, so a field declared
     * Int? (a boxed Integer) falls to else and gets null.
     */
    fun parseValue(text: String, type: Type): Any? = when (type) {
        String::class.java -> text
        Short::class.java -> text.toShortOrNull()
        Int::class.java -> text.toIntOrNull()
        Long::class.java -> text.toLongOrNull()
        Float::class.java -> text.toFloatOrNull()
        Double::class.java -> text.toDoubleOrNull()
        Boolean::class.java -> text.toBoolean()
        else -> null
    }

    override fun transform(value: Any?): Any? {
        // A null or non-Map value fails this cast before the try, so it is not logged.
        val obj = value as Map<String, Any?>
        try {
            val clz = this.entityType as Class<T>
            // Object is assignable from every reference class but not from primitive classes, so
            // primitive and String targets return the input map unchanged.
            return if (Any::class.java.isAssignableFrom(clz) && clz != String::class.java) {
                val keyvalue = ConcurrentHashMap<String, String>()
                // Only fields that are named as map keys and carry FieldIndex pass; other map
                // entries are dropped.
                clz.declaredFields.filter { obj.containsKey(it.name) }.forEach { field ->
                    field.getAnnotation(FieldIndex::class.java)?.let {
                        val key = "data${it.index}"
                        // With a field age marked index 3 and the entry "age" to 30, this stores
                        // "data3" to "30". A null entry becomes the text "null", and fields
                        // sharing an index leave the value of whichever declaredFields lists last.
                        keyvalue[key] = obj[field.name].toString()
                    }
                }
                keyvalue
            } else obj
        } catch (e: Exception) {
            val msg = e.message ?: "convertQueryError"
            LogConfig.logger?.error("EntityConverterImpl", msg, e, arrayOf<Any?>())
            throw IllegalArgumentException(e)
        }
    }
}
