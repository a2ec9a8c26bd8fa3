/*
 * Reflection helpers for typed config service methods: they test whether a generic type still
 * holds variables, reduce a type to its raw class, read a type argument's bound, and build
 * messages naming the declaring class and method. encode hashes a string to 32 lowercase hex
 * characters.
 */
package cloudconfig.util

import okio.ByteString.Companion.encodeUtf8
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType

/**
 * Type helpers for the typed config services, and the file-name-safe encoding of keys.
 */
object StringUtils {

    /** A short file-name-safe token for [value] (hex of its MD5). */
    fun encode(value: String): String = value.encodeUtf8().md5().hex()

    /**
     * Recurses through type arguments and array components: List<? extends T> gives true, while
     * List<String> gives false.
     */
    fun hasTypeVariable(type: Type?): Boolean = when (type) {
        is Class<*> -> false
        is ParameterizedType -> type.actualTypeArguments.any { hasTypeVariable(it) }
        is GenericArrayType -> hasTypeVariable(type.genericComponentType)
        is TypeVariable<*>, is WildcardType -> true
        else -> false
    }

    /**
     * A generic array such as T[] becomes Object[] by creating an empty array of the component's
     * raw class. A wildcard takes its first upper bound.
     */
    fun getRawType(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        is GenericArrayType -> java.lang.reflect.Array.newInstance(getRawType(type.genericComponentType), 0).javaClass
        is TypeVariable<*> -> Any::class.java
        is WildcardType -> getRawType(type.upperBounds[0])
        else -> throw IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <$type> is of type ${type.javaClass.name}")
    }

    fun getParameterUpperBound(index: Int, type: ParameterizedType): Type {
        val types = type.actualTypeArguments
        // An out-of-range index throws IllegalArgumentException. For Map<String, ? extends
        // Number>, index 1 gives Number.
        require(index in types.indices) { "Index $index not in range [0,${types.size}) for $type" }
        val paramType = types[index]
        return if (paramType is WildcardType) paramType.upperBounds[0] else paramType
    }

    fun warnMethod(method: Method, message: String) {
        // Nothing is logged while no logger is set.
        LogConfig.logger?.w("ServiceMethod", "$message\n    for method ${method.declaringClass.simpleName}.${method.name}")
    }

    /**
     * The index is shown one-based, so index 0 reads as parameter #1.
     */
    fun paramError(method: Method, index: Int, message: String): RuntimeException =
        IllegalArgumentException("$message (parameter #${index + 1})\n    for method ${method.declaringClass.simpleName}.${method.name}")
}
