package cloudconfig.client

import b.a.a.b.annotation.ConfigSource

/**
 * Gives a typed config service its config code and type.
 */
interface ServiceKeyResolver {

    fun resolveServiceKey(service: Class<*>): Pair<String, Int>

    /** Reads them from the service's @ConfigSource. */
    object Default : ServiceKeyResolver {
        override fun resolveServiceKey(service: Class<*>): Pair<String, Int> {
            // getAnnotation finds @ConfigSource only if it is kept at runtime.
            val source = service.getAnnotation(ConfigSource::class.java)
                ?: throw IllegalArgumentException("make sure you have set @ConfigSource on ${service.name}")
            // Config code first, type second.
            return Pair(source.configCode, source.type)
        }
    }
}
