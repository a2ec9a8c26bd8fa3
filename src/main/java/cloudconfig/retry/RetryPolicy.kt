/*
 * Describes what a retry policy must do: it is set up with the controller, a context and a string
 * map, then told about failures, asked for a timeout and reset.
 */
package cloudconfig.retry

import android.content.Context
import cloudconfig.CloudConfigCtrl

/**
 * 重试策略
 */
interface RetryPolicy {
    fun init(cloudConfigCtrl: CloudConfigCtrl, context: Context, map: Map<String, String>)

    /**
     * 请求失败时回调
     */
    fun isRetry(tag: String)

    fun getRetryTimeout():Long

    fun reset()

}
