/*
 * Stand-in for the cloud-config client's environment module (cloudconfig-env), which no registry
 * serves: it gives each region code the base URL of its config server. The region hosts it holds
 * are not available, so every region resolves to the system property "cs.cloudconfig.url" (for
 * example http://127.0.0.1:PORT); with none set it answers "" and the client makes no update check.
 */
package app.cloud.config.core.env

object BaseUrlResolver {
    fun resolve(regionCode: String): String = System.getProperty("cs.cloudconfig.url", "")

    /** The test environment's server: the same setting. */
    fun testHost(): String = System.getProperty("cs.cloudconfig.url", "")
}
