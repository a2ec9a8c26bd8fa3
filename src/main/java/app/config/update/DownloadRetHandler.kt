/*
 * Handles the result of a config download. When the data is valid, it passes the result to a store
 * task chosen by configType: 2 to FileCloudTask, 1 to DatabaseCloudTask, 3 to PluginFileTask.
 * After that task, or at once for other types and invalid data, it calls reportDownloadResult. It
 * writes the outcome into the shared resultFlag and passes it to the callback, which
 * downloadConfigs supplies as a DownloadResultHandler.
 */
package app.config.update

import android.content.Context
import app.cloud.download.DatabaseCloudTask
import app.cloud.download.FileCloudTask
import app.cloud.download.PluginFileTask
import app.cloud.download.SourceDownRet
import app.config.proto.UpdateConfigItem
import cloudconfig.task.TaskStat
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * 下载结果处理回调
 */
class DownloadRetHandler(
        private val owner: ConfigsUpdateLogic,
        private val logTag: String,
        private val configItem: UpdateConfigItem,
        private val downloadInfo: TaskStat,
        private val resultFlag: BooleanRef,
        private val context: Context,
        private val callback: (Boolean) -> Unit,
): (SourceDownRet) -> Unit {

    override fun invoke(downloadRet: SourceDownRet) {
        if (downloadRet.isDataValid) {
            owner.logMessage("配置项 [${downloadRet.updateConfig?.configId}]" +
                            "下载校验成功，文件目录为: ${downloadRet.tempConfigFile}", logTag)
            val storeType = configItem.configType
            if (storeType != null && storeType == 2) {
                owner.logMessage("解压配置项[${downloadRet.updateConfig?.configId}] 并存放至文件目录", logTag)
                // The report runs in the task's completion block, so downloadInfo is read after
                // the task has run. The return stops the fallback below from reporting a second
                // time.
                FileCloudTask(owner.dirConfig, downloadRet, downloadInfo).execute {
                    resultFlag.element = ConfigsUpdateLogic.reportDownloadResult(owner, downloadInfo, configItem, context, logTag)
                    callback(resultFlag.element)
                }
                return
            }
            if (storeType != null && storeType == 1) {
                owner.logMessage("解压配置项[${downloadRet.updateConfig?.configId}] 并存放至 数据库", logTag)
                DatabaseCloudTask(owner.dirConfig, downloadRet, downloadInfo).execute {
                    resultFlag.element = ConfigsUpdateLogic.reportDownloadResult(owner, downloadInfo, configItem, context, logTag)
                    callback(resultFlag.element)
                }
                return
            }
            if (storeType != null && storeType == 3) {
                owner.logMessage("解压配置项[${downloadRet.updateConfig?.configId}] 存放至插件包目录", logTag)
                PluginFileTask(owner.dirConfig, downloadRet, downloadInfo).executeWithCallback {
                    resultFlag.element = ConfigsUpdateLogic.reportDownloadResult(owner, downloadInfo, configItem, context, logTag)
                    callback(resultFlag.element)
                }
                return
            }
            // A null or unlisted configType stores nothing but is still reported and called back,
            // so the caller still gets a result.
            resultFlag.element = ConfigsUpdateLogic.reportDownloadResult(owner, downloadInfo, configItem, context, logTag)
            callback(resultFlag.element)
            owner.logMessage("未知的配置项${downloadRet.updateConfig?.configId}]，解压失败", logTag)
        } else {
            // Invalid data skips every store task; the outcome rests only on downloadInfo's step.
            resultFlag.element = ConfigsUpdateLogic.reportDownloadResult(owner, downloadInfo, configItem, context, logTag)
            callback(resultFlag.element)
            owner.logMessage("配置项 [${downloadRet.updateConfig?.configId}]" + " 下载失败...", logTag)
        }
    }
}
