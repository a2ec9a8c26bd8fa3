package netstate

/**
 * Tells the cloud-config client whether the network can be used for an update check; without one
 * registered the client checks for no updates.
 */
interface NetStateChecker {
    /**
     * Asked before an update check; false skips the check rather than failing it.
     */
    fun isNetworkAvailable(): Boolean

    companion object {
        /** Lets every check go ahead; a request made with no network fails and is reported as such. */
        @JvmField
        val DEFAULT: NetStateChecker = object : NetStateChecker {
            override fun isNetworkAvailable() = true
        }
    }
}
