/*
 * Ends a check-update round by first clearing the requesting flag. On success it stores the
 * response's productMaxVersion when present, sets updateState to -1 and resets the retry policy.
 * On failure it sets updateState to 1 if the update logic's networkFlags contain 1, otherwise to
 * 0. It then passes the current time to isRetry.
 */
package app.config.update

import android.content.Context
import app.config.proto.CheckUpdateConfigResponse
import cloudconfig.CloudConfigCtrl

/**
 * 下载状态处理器
 */
class DownloadStateHandler(
    private val response: CheckUpdateConfigResponse,
    private val updateLogic: ConfigsUpdateLogic,
    private val networkFlags: MutableList<Int>,
    context: Context,
): (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        CloudConfigCtrl.isRequesting.set(false)
        if (result) {
            // 检查是否有缓存版本
            response.productMaxVersion?.let {
                updateLogic.dirConfig.updateProductVersion(it)
            }
            // 更新成功，重置更新状态
            updateLogic.dirConfig.updateState = -1
            // 重置重试策略
            updateLogic.iRetryPolicy.reset()
        } else {
            if (updateLogic.networkFlags.contains(1)) {
                // 网络状态为仅Wifi，设置更新状态
                updateLogic.dirConfig.updateState = 1
            } else {
                // 设置更新状态
                updateLogic.dirConfig.updateState = 0
            }
            // 记录检查更新时间
            updateLogic.iRetryPolicy.isRetry(System.currentTimeMillis().toString())
        }
    }
}
