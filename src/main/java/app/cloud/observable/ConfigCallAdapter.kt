/*
 * Turns a declared service return type into a call adapter and runs calls through it. The factory
 * takes the raw return type. Any type other than Observable gets a non-observable adapter. An
 * Observable must be parameterized, and its first type argument becomes the entity type. invoke
 * then builds a QueryParams from the config code, the three types and the call arguments. It
 * passes that query to ConfigObservable or ConfigBase, with the adapter itself as the
 * ResultResolver, and resolveResult defers to ResultResolver.DEFAULT.
 */
package app.cloud.observable

import app.config.proto.QueryParams
import app.observable.Observable
import app.config.proto.ServiceRequest
import b.a.a.b.client.CallAdapter
import cloudconfig.CloudConfigCtrl
import cloudconfig.util.StringUtils
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class ConfigCallAdapter<T, R>(
    val ccfit: CloudConfigCtrl,
    val returnType: Type,
    val entityType: Type,
    val isObservable: Boolean
) : CallAdapter<T, R>, ResultResolver {

    override fun invoke(
        configCode: String?,
        methodParams: ServiceRequest,
        args: Array<Any>
    ): R {
        val code = configCode ?: methodParams.defaultCode
        // For list entities the element type is taken from the generics: List<Foo> gives Foo,
        // while Observable<List<Foo>> first yields List<Foo> and then Foo.
        var elementType = if (entityType == MutableList::class.java) {
            val type = StringUtils.getParameterUpperBound(0, returnType as ParameterizedType)
            StringUtils.getRawType(
                if (isObservable) StringUtils.getParameterUpperBound(0, type as ParameterizedType)
                else type
            )
        } else entityType
        // The types are always passed in this order: the declared return type, the entity type,
        // then the element type.
        val types = listOf(returnType, entityType, elementType)
        return QueryParams(code, entityTypes = types).apply {
            methodParams.parameterHandlers?.let { params ->
                // only non-null handlers consume an argument
                var argIndex = 0
                // Handler slots and arguments are counted separately, so handlers [h0, null, h2]
                // with args [a, b] pair h0 with a and h2 with b.
                params.indices.forEach { i ->
                    params[i]?.let { handler ->
                        handler.handle(this, args[argIndex])
                        argIndex++
                    }
                }
            }
            // This runs after the handlers, so the stored value is whatever configCode the query
            // holds once they are done.
            params["config_code"] = this.configCode
        }.let { query ->
            @Suppress("UNCHECKED_CAST")
            if (isObservable) {
                ConfigObservable<Any>(ccfit, code).query<Any?>(query, this)
            } else {
                ConfigBase<Any>(ccfit, code).query<Any?>(query, this)
            }
        } as R
    }

    override fun <ResultT, ReturnT> resolveResult(queryParams: QueryParams, list: List<ResultT>): ReturnT {
        return ResultResolver.DEFAULT.resolveResult(queryParams, list)
    }

    companion object {
        @JvmField
        val factory = object : CallAdapter.CallAdapterFactory() {

            override fun get(
                returnType: Type,
                annotations: Array<Annotation>,
                retrofit: CloudConfigCtrl
            ): CallAdapter<*, *>? {
                val rawType = StringUtils.getRawType(returnType)
                if (rawType != Observable::class.java) {
                    return ConfigCallAdapter<Any, Any>(retrofit, returnType, rawType, false)
                }
                // A raw Observable with no type argument fails here with an IllegalStateException
                // carrying the message built below.
                check(returnType is ParameterizedType) {
                    buildString {
                        append("Observable").append(" return type must be parameterized")
                        append(" as ").append("Observable").append("<Foo> or ")
                        append("Observable").append("<? extends Foo>")
                    }
                }
                // Observable<? extends Foo> gives Foo as the upper bound, and its raw type becomes
                // the entity type.
                val resultType = StringUtils.getParameterUpperBound(0, returnType)
                return ConfigCallAdapter<Any, Any>(
                    retrofit, returnType, StringUtils.getRawType(resultType), true
                )
            }
        }
    }
}
