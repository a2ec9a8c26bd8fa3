/*
 * Holds state shared by service proxies of one CloudConfigCtrl: the parsed-method cache and
 * handler factories that ServiceMethod.parse and ServiceInvocationHandler use, per-class key
 * resolvers, and a lazily created file cache manager.
 */
package cloudconfig.proxy

import cloudconfig.CloudConfigCtrl
import b.a.a.b.annotation.ParameterHandlerFactory
import cloudconfig.client.ServiceKeyResolver
import app.cloud.observable.FileCacheManager
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Support annotation params.
 */
class ServiceProxyFactory(cloudConfigCtrl: CloudConfigCtrl) : ServiceKeyResolver {
    companion object {
        private const val DEFAULT_INDEX = 0
    }

    val config = cloudConfigCtrl

    val methodCache = ConcurrentHashMap<Method, ServiceMethod<Any>>()

    /**
     * Annotation param handler
     */
    val annotationParsers = CopyOnWriteArrayList<ParameterHandlerFactory>()

    /**
     * Mapping for different custom service resolvers.
     */
    val resolvers = ConcurrentHashMap<Class<*>, ServiceKeyResolver>()

    /**
     * Mapping service with key and its configType.
     */
    private val resultCache = ConcurrentHashMap<Class<*>, Pair<String, Int>>()

    /**
     * Default file handler, created lazily.
     */
    val fileHandler = lazy { FileCacheManager(config, config.logger) }


    /**
     * The first lookup for a class asks its registered resolver, or ServiceKeyResolver.Default,
     * and stores the pair; later lookups return the stored pair even if resolvers changes
     * afterwards.
     */
    override fun resolveServiceKey(service: Class<*>): Pair<String, Int> = resultCache[service] ?: let {
        (resolvers[service] ?: ServiceKeyResolver.Default).resolveServiceKey(service).also {
            resultCache[service] = it
        }
    }

}
