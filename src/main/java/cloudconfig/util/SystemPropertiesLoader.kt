/*
 * Looks up the hidden SystemProperties class by reflection once, when the object is first used. If
 * the class is missing, the lookup is logged and the field is null.
 */
package cloudconfig.util

object SystemPropertiesLoader {

    val systemPropertiesClass: Class<*>? = try {
        Class.forName("android.os.SystemProperties")
    } catch (e: ClassNotFoundException) {
        LogConfig.logger?.logError("SysteProperty", e.message ?: "findClass", e, arrayOf<Any?>())
        null
    }
}
