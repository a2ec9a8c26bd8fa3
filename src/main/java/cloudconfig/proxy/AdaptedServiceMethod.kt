/*
 * Binds one parsed ServiceRequest to a CallAdapter, so each call passes the service name, that
 * request and the arguments to the adapter.
 */
package cloudconfig.proxy

import b.a.a.b.client.CallAdapter
import app.config.proto.ServiceRequest

class AdaptedServiceMethod<ResultT, ReturnT>(
        private val adapter: CallAdapter<ResultT, ReturnT>,
        private val params: ServiceRequest
) : ServiceMethod<ReturnT>() {

    override fun invoke(serviceName: String?, args: Array<Any>): ReturnT {
        return adapter.invoke(serviceName, params, args)
    }
}
