package cloudconfig.proxy

import app.config.proto.QueryParams
import java.lang.reflect.Method

/**
 * Puts one argument of a service method call into the query.
 */
abstract class ParameterHandler<T>(val method: Method, val index: Int) {

    abstract fun handle(query: QueryParams, value: T?)

    /** @ParamFlag: a map of conditions, or one value under the config code. */
    class ParamFlagHandler(method: Method, index: Int) : ParameterHandler<Any>(method, index) {
        // A single value goes under the config code; a map's own keys are used instead.
        override fun handle(query: QueryParams, value: Any?) = put(query.conditions, query.configCode, value)
    }

    /** @FieldNameParam: the value is the condition on the named column. */
    class FieldNameHandler(method: Method, index: Int, private val fieldName: String) : ParameterHandler<Any>(method, index) {
        override fun handle(query: QueryParams, value: Any?) = put(query.conditions, fieldName, value)
    }

    /** @ParamFlagTwo: extra conditions. */
    class ParamFlagTwoHandler(method: Method, index: Int) : ParameterHandler<Any>(method, index) {
        override fun handle(query: QueryParams, value: Any?) = put(query.extraConditions, query.configCode, value)
    }

    /** @ParamFlagThree: request parameters. */
    class ParamFlagThreeHandler(method: Method, index: Int) : ParameterHandler<Any>(method, index) {
        override fun handle(query: QueryParams, value: Any?) = put(query.params, query.configCode, value)
    }

    companion object {
        private fun put(target: MutableMap<String, String>, key: String, value: Any?) {
            when (value) {
                // null adds nothing, so an omitted argument leaves no entry; map entries with a
                // null key or value are skipped, and a repeated key overwrites the earlier value.
                // Example: mapOf("a" to 1) puts "a"="1"; 5 puts configCode="5".
                null -> Unit
                is Map<*, *> -> value.forEach { (k, v) -> if (k != null && v != null) target[k.toString()] = v.toString() }
                else -> target[key] = value.toString()
            }
        }
    }
}
