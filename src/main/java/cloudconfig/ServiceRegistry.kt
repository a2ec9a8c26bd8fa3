/*
 * Holds service implementations keyed by class name, shared across threads.
 */
package cloudconfig

import java.util.concurrent.ConcurrentHashMap

class ServiceRegistry {
    @JvmField
    val services: MutableMap<String, Any> = ConcurrentHashMap<String, Any>()
}
