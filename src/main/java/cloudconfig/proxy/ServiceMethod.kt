/*
 * Turns an annotated interface method into a callable ServiceMethod by checking its return type,
 * resolving a config key and type, building one parameter handler per argument and pairing the
 * resulting ServiceRequest with a call adapter from CloudConfigCtrl. The key and type come from a
 * ConfigMethod annotation on the method, or else from getConfigKey on the declaring class. parse
 * also writes the resolved type into the object that traceState returns for that key. Parameter
 * annotations outside the four built-in kinds go to the first matching factory in the proxy
 * factory's annotationParsers.
 */
package cloudconfig.proxy

import cloudconfig.CloudConfigCtrl
import b.a.a.b.annotation.ConfigMethod
import b.a.a.b.annotation.FieldNameParam
import b.a.a.b.annotation.ParamFlag
import b.a.a.b.annotation.ParamFlagThree
import b.a.a.b.annotation.ParamFlagTwo
import b.a.a.b.annotation.ParameterHandlerFactory
import app.config.proto.ServiceRequest
import cloudconfig.util.StringUtils
import java.lang.reflect.Method

/**
 *
 * Inspects the annotations on an interface method to construct request information.
 */
abstract class ServiceMethod<T> {

    companion object {
        fun <T> parse(cloudConfigCtrl: CloudConfigCtrl, method: Method): ServiceMethod<T> {
            val genericReturnType = method.genericReturnType
            if (StringUtils.hasTypeVariable(genericReturnType)) {
                throw IllegalArgumentException(
                        "Method ${method} " + "return type must not include a type variable or wildcard: ${genericReturnType}")
            }
            // Only primitive void matches Void.TYPE; a boxed java.lang.Void return type passes
            // this check.
            if (genericReturnType == Void.TYPE) {
                throw IllegalArgumentException("${method.toString()} : Service methods cannot return void.")
            }

            val a1 = ServiceRequest.Builder(cloudConfigCtrl, method)
            var configKey = ""
            // -1 marks that no ConfigMethod annotation set the type; ConfigMethod sets 0, so the
            // class-level type is then never consulted.
            var configType = -1
            var nonull = false
            // With several ConfigMethod annotations the last one's key and nonull win; the warning
            // fires only if an earlier key was non-blank.
            for (a in a1.annotations) {
                if (a is ConfigMethod) {
                    if (configKey.isNotBlank()) {
                        StringUtils.warnMethod(a1.method, "unsupport duplicate Key annotation")
                    }
                    configKey = a.configId
                    nonull = a.nonull
                    configType = 0
                }
            }
            if (configKey.isBlank()) {
                // Falls back to the declaring class's key; if that is blank too, the method is
                // rejected below.
                configKey = a1.config.getConfigKey(a1.method.declaringClass).first
            }
            if (configKey.isBlank()) {
                throw IllegalArgumentException("Key method annotation is required.")
            }
            val h1 = a1.config.traceState(configKey)
            if (configType == -1) {
                configType = a1.config.getConfigKey(a1.method.declaringClass).second
            }
            // Example: trace type 0 and class type 2 gives trace type 2; with ConfigMethod present
            // configType is 0, so the trace type becomes 1 and a debug message is logged.
            if (h1.configType == 0) {
                if (configType > 0) {
                    h1.configType = configType
                } else {
                    h1.configType = 1
                    a1.config.logger.d("MethodParams",
                            "ConfigType类型未设置!....请检查Type类型参数设置! ")
                }
            } else {
                // A nonzero trace type is never overwritten; a mismatch such as trace 2 against
                // ConfigMethod's 0 is only logged.
                if (h1.configType != configType)
                    a1.config.logger.d("MethodParams",
                            "@Config注解设置Type与Trace中的type类型不一致." +
                            "ConfigTrace configType：${h1.configType}  Config configType：${configType}")
            }

            val count = a1.parameterAnnotations.size
            val parameterHandlers = arrayOfNulls<ParameterHandler<*>>(count)
            var defaultHandler: ParameterHandler<Any>? = null
            for (p in 0 until count) {
                // Without known parameter types the parameter gets no handler.
                val parameterTypes = a1.parameterTypes
                // This skip also bypasses the missing-annotation error below and leaves a null
                // slot in parameterHandlers.
                if (parameterTypes.isNullOrEmpty()) continue
                val parameterType = parameterTypes[p]
                val parameterAnnotations = a1.parameterAnnotations[p]

                var result: ParameterHandler<Any>? = null
                if (!parameterAnnotations.isNullOrEmpty()) {
                    for (a in parameterAnnotations) {
                        // ParamFlag and FieldNameParam go through validateBodyParam, and
                        // ParamFlagThree and ParamFlagTwo through validateFlagParam, before their
                        // handler is built.
                        val annotationAction: ParameterHandler<Any>? = when (a) {
                            is ParamFlag -> {
                                a1.validateBodyParam(p, parameterType)
                                ParameterHandler.ParamFlagHandler(a1.method, p)
                            }
                            is FieldNameParam -> {
                                a1.validateBodyParam(p, parameterType)
                                ParameterHandler.FieldNameHandler(a1.method, p, a.fieldName)
                            }
                            is ParamFlagThree -> {
                                a1.validateFlagParam(p, parameterType)
                                ParameterHandler.ParamFlagThreeHandler(a1.method, p)
                            }
                            is ParamFlagTwo -> {
                                a1.validateFlagParam(p, parameterType)
                                ParameterHandler.ParamFlagTwoHandler(a1.method, p)
                            }
                            else -> {
                                // Validate annotation can convert to handler for others by the default.
                                val cloudConfig = a1.config
                                val parseAction: ParameterHandlerFactory? =
                                        cloudConfig.proxyFactory.annotationParsers.firstOrNull {
                                            it.isSupportedAnnotation(a)
                                        }
                                if (parseAction != null) {
                                    parseAction.createHandler(cloudConfig.proxyFactory.config, a1.method, p, parameterType, parameterAnnotations, a)
                                } else {
                                    null
                                }
                            }
                        }
                        // Annotations that produce no handler don't count, so a parameter may
                        // carry unrelated annotations but only one handler-producing one.
                        if (annotationAction != null) {
                            if (result != null)
                                throw StringUtils.paramError(a1.method, p,
                                        "Multiple annotations found, only one allowed.")
                            result = annotationAction
                        }
                    }
                }
                // Every parameter with known types needs one recognised annotation, otherwise the
                // whole method fails to parse.
                if (result == null) throw StringUtils.paramError(a1.method, p, "No annotation found.")
                parameterHandlers[p] = result
                // The ParamFlagHandler parameter becomes defaultHandler; a second one only warns,
                // and the later index replaces it.
                if (result is ParameterHandler.ParamFlagHandler) {
                    if (defaultHandler != null) {
                        StringUtils.warnMethod(a1.method, "unspport duplicate default annotation")
                    }
                    defaultHandler = result
                }
            }
            // A nonull ConfigMethod without a ParamFlag parameter is only warned about, not
            // rejected.
            if (nonull && defaultHandler == null) {
                StringUtils.warnMethod(a1.method,
                        "you must annotate at least one param with @Default if you want a default value")
            }
            val r = ServiceRequest(configKey, a1.method, parameterHandlers as Array<ParameterHandler<Any>>)
            // Support multiple call adapter build
            val adapter = cloudConfigCtrl.createCallAdapter<Any, T>(method.genericReturnType, method.annotations)
            // The request is built once here and reused by every invoke on the returned method.
            return AdaptedServiceMethod<Any, T>(adapter, r)
        }
    }

    /**
     * Invoke service
     * @param serviceName Service name by unique.
     * @param args Service request params define in Service
     */
    abstract operator fun invoke(serviceName: String?, args: Array<Any>): T

}
