/*
 * Deployment environments; TEST and DEV count as non-release for isTestOrDev.
 */
package cloudconfig

enum class ApiEnv {
    RELEASE,
    TEST,
    DEV;

    fun isTestOrDev(): Boolean = this == TEST || this == DEV
}
