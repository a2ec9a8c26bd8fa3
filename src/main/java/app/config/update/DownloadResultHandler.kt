/*
 * Refreshes dirConfig with its item only when the result is true, then forwards that result
 * unchanged to the wrapped callback.
 */
package app.config.update

import android.content.Context
import app.config.proto.UpdateConfigItem

/**
 * 下载结果处理器
 */
class DownloadResultHandler(
    private val configItem: UpdateConfigItem,
    private val updateLogic: ConfigsUpdateLogic,
    private val callback: (Boolean) -> Unit,
    context: Context,
): (Boolean) -> Unit {

    override fun invoke(ret: Boolean) {
        if (ret) {
            updateLogic.dirConfig.refresh(configItem)
        }
        callback(ret)
    }
}
