package app.match

import cloudconfig.util.SystemPropertiesLoader

/** Reads the system properties the config conditions come from. */
object CloudConfigStore {
    /**
     * If the properties class is null or the value is not a String, default is returned.
     */
    fun getString(key: String, default: String): String =
        SystemPropertiesLoader.systemPropertiesClass?.getMethod("get", String::class.java, String::class.java)
            ?.invoke(null, key, default) as? String ?: default
}
