/*
 * Keeps the controller passed to init, only logs when a request fails, always reports a 30-second
 * timeout, and has no state for reset to clear.
 */
package cloudconfig.retry

import android.content.Context
import cloudconfig.CloudConfigCtrl

class DefaultRetryPolicy : RetryPolicy {

    private var conf: CloudConfigCtrl? = null

    override fun init(cloudConfigCtrl: CloudConfigCtrl, context: Context, map: Map<String, String>) {
        this.conf = cloudConfigCtrl
    }


    override fun isRetry(tag: String) {
        // Nothing is logged until init has run, because conf stays null until then.
        conf?.let {
            with(it) {
                logger?.log(
                    "DefaultRetryPolicyTAG",
                    "request failed.....default policy catch",
                    null
                )
            }
        }
    }

    /**
     * 默认30s
     */
    override fun getRetryTimeout(): Long {
        return  30000L
    }


    override fun reset() = Unit
}
