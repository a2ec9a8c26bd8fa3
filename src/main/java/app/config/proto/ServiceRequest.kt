package app.config.proto

import cloudconfig.CloudConfigCtrl
import cloudconfig.proxy.ParameterHandler
import cloudconfig.util.StringUtils
import java.lang.reflect.Method
import java.lang.reflect.Type

/**
 * A parsed method of a typed config service: its config code and one handler per parameter.
 */
class ServiceRequest(
    val defaultCode: String,
    val method: Method,
    val parameterHandlers: Array<ParameterHandler<Any>>?,
) {
    /** What ServiceMethod.parse reads from the method while it builds the request. */
    class Builder(val config: CloudConfigCtrl, val method: Method) {
        /**
         * Read once when the builder is made. Generic parameter types keep type arguments such as
         * List<String>.
         */
        val annotations: Array<Annotation> = method.annotations
        val parameterTypes: Array<Type> = method.genericParameterTypes
        val parameterAnnotations: Array<Array<Annotation>> = method.parameterAnnotations

        fun validateBodyParam(index: Int, type: Type) = validate(index, type)

        fun validateFlagParam(index: Int, type: Type) = validate(index, type)

        private fun validate(index: Int, type: Type) {
            // Body and flag parameters share this check. A type variable or wildcard has no
            // concrete type to resolve at call time, so it is rejected.
            if (StringUtils.hasTypeVariable(type)) {
                throw StringUtils.paramError(method, index, "Parameter type must not include a type variable or wildcard: $type")
            }
        }
    }
}
