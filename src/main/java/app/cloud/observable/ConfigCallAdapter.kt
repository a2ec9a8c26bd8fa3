package app.cloud.observable

import app.config.proto.QueryParams
import app.observable.Observable
import app.cloud.CloudConfig
import b.a.a.b.client.CallAdapter
import b.a.a.b.client.RequestArgs
import cloudconfig.util.StringUtils
import java.lang.annotation.Annotation
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class ConfigCallAdapter<T, R>(
    val ccfit: CloudConfig,
    val returnType: Type,
    val entityType: Type,
    val isObservable: Boolean
) : CallAdapter<T, R>, ResultResolver {

    override fun invoke(
        configCode: String?,
        methodParams: RequestArgs,
        args: Array<Any?>
    ): R {
        val code = configCode ?: methodParams.defaultCode
        // For list results the element type comes from the type argument, e.g. Foo from List<Foo>,
        // or from Observable<List<Foo>> by unwrapping twice.
        var elementType = if (entityType == MutableList::class.java) {
            val type = StringUtils.getParameterUpperBound(0, returnType as ParameterizedType)
            StringUtils.getRawType(
                if (isObservable) StringUtils.getParameterUpperBound(0, type as ParameterizedType)
                else type
            )
        } else entityType
        val types = listOf(returnType, entityType, elementType)
        return QueryParams(code, types = types).apply {
            methodParams.parameterHandlers?.let { params ->
                // only non-null handlers consume an argument
                var argIndex = 0
                params.indices.forEach { i ->
                    params[i]?.let { handler ->
                        handler.handle(this, args[argIndex])
                        argIndex++
                    }
                }
            }
            // Written after the handlers run, so any config_code entry they added is replaced.
            params["config_code"] = this.configCode
        }.let { query ->
            @Suppress("UNCHECKED_CAST")
            if (isObservable) {
                ConfigObservable(ccfit, code).query(query, this)
            } else {
                ConfigBase(ccfit, code).query(query, this)
            }
        } as R
    }

    override fun <ResultT, ReturnT> resolveResult(queryParams: QueryParams, list: List<ResultT>): ReturnT {
        return ResultResolver.DEFAULT.resolveResult(queryParams, list)
    }

    companion object {
        @JvmField
        val factory = object : CallAdapter.CallAdapterFactory {

            override fun get(
                returnType: Type,
                annotations: Array<Annotation>,
                cloudConfig: CloudConfig
            ): CallAdapter<*, *>? {
                val rawType = StringUtils.getRawType(returnType)
                // Any non-Observable return type is accepted as is; its raw type becomes the
                // entity type.
                if (rawType != Observable::class.java) {
                    return ConfigCallAdapter<Any, Any>(cloudConfig, returnType, rawType, false)
                }
                // A raw Observable has no element type to resolve, so check throws
                // IllegalStateException.
                check(returnType is ParameterizedType) {
                    buildString {
                        append("Observable").append(" return type must be parameterized")
                        append(" as ").append("Observable").append("<Foo> or ")
                        append("Observable").append("<? extends Foo>")
                    }
                }
                // Taking the upper bound lets Observable<? extends Foo> resolve to Foo.
                val resultType = StringUtils.getParameterUpperBound(0, returnType)
                return ConfigCallAdapter<Any, Any>(
                    cloudConfig, returnType, StringUtils.getRawType(resultType), true
                )
            }
        }
    }
}
