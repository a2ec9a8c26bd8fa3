package cloudconfig.proxy

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 *
 * Dispatches calls on a service proxy to cached service methods.
 */
class ServiceInvocationHandler(private val proxyFactory: ServiceProxyFactory, private val serviceName: String) : InvocationHandler {

    /**
     *
     * <p>If the method is from [Object] then it is invoked directly on {@code this}. Otherwise a
     * service method is obtained and invoked.
     */
    override fun invoke(proxy: Any, method: Method, args: Array<Any>?): Any? {
        // Methods declared on Object, such as equals, hashCode and toString, run against this
        // handler, not the service.
        if (method.declaringClass == Any::class.java) {
            return method.invoke(this, *(args ?: emptyArgs))
        }

        // Locking the factory makes lookup and store one step, so each Method is parsed once.
        val serviceMethod: ServiceMethod<Any> = synchronized(proxyFactory) {
            proxyFactory.methodCache[method] ?: ServiceMethod.parse<Any>(proxyFactory.config, method).also {
                proxyFactory.methodCache[method] = it
            }
        }
        val params = args ?: emptyArgs
        return serviceMethod.invoke(serviceName, params)
    }

    private val emptyArgs = emptyArray<Any>()
}
