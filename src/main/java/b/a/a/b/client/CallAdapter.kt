/*
 * Turns a URL, a service request and call arguments into a method's return value; the nested
 * factory picks an adapter for a return type and annotations, or returns null.
 */
package b.a.a.b.client

import app.config.proto.ServiceRequest
import cloudconfig.CloudConfigCtrl
import java.lang.reflect.Type

interface CallAdapter<ResultT, ReturnT> {

    fun invoke(url: String?,
               request: ServiceRequest,
               args: Array<Any>): ReturnT

    abstract class CallAdapterFactory {
        abstract fun get(returnType: Type, methodAnnotations: Array<Annotation>, retrofit: CloudConfigCtrl): CallAdapter<*, *>?
    }
}
