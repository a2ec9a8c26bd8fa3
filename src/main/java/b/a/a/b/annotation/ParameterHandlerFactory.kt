/*
 * Factory contract for parameter handlers: isSupportedAnnotation reports whether a given parameter
 * annotation is handled, and createHandler builds a ParameterHandler from the controller, the
 * method, the parameter's index, the return type, the method's annotations and that annotation.
 */
package b.a.a.b.annotation

import cloudconfig.CloudConfigCtrl
import cloudconfig.proxy.ParameterHandler
import java.lang.reflect.Method
import java.lang.reflect.Type

interface ParameterHandlerFactory {
    fun isSupportedAnnotation(annotation: Annotation): Boolean
    fun <T> createHandler(retrofit: CloudConfigCtrl,
                          method: Method,
                          parameterIndex: Int,
                          returnType: Type,
                          methodAnnotations: Array<Annotation>,
                          annotation: Annotation): ParameterHandler<T>
}
