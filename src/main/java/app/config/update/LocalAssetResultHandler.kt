package app.config.update

import app.cloud.download.DatabaseCloudTask
import app.cloud.download.FileCloudTask
import app.cloud.download.PluginFileTask
import app.cloud.download.SourceDownRet

import app.config.request.TaskListener

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Copies a locally shipped asset into place by config type: 1 goes to the database dir, 2 to the
 * file dir, 3 to the ZipFile dir.
 */
internal class LocalAssetResultHandler(
    private val controller: ConfigController,
    private val pendingListeners: CopyOnWriteArrayList<TaskListener>,
    private val completionListener: (CopyOnWriteArrayList<TaskListener>) -> Unit
) : (SourceDownRet) -> Unit {
    override fun invoke(result: SourceDownRet) {
        if (result.isDataValid) {
            // A type outside 1 to 3, or a null updateConfig, does nothing, and completionListener
            // is not called.
            when (result.updateConfig?.type) {
                1 -> {
                    controller.logMessage(
                        msg = StringBuilder("Local unzip ConfigItem[")
                            .append(result.updateConfig?.code)
                            .append("] and copy to database dir: ")
                            .append(result)
                            .toString(), tag = "Asset"
                    )
                    DatabaseCloudTask(
                        settings = controller.settings,
                        source = result,
                        failProc = null
                    ).execute(UnzipTaskFinished(1, this, result))
                }

                2 -> {
                    controller.logMessage(
                        msg = StringBuilder("Local unzip ConfigItem[")
                            .append(result.updateConfig?.code)
                            .append("] and copy to file dir: ")
                            .append(result)
                            .toString(), tag = "Asset"
                    )
                    FileCloudTask(
                        settings = controller.settings,
                        source = result,
                        failProc = null
                    ).execute(UnzipTaskFinished(0, this, result))
                }

                3 -> {
                    controller.logMessage(
                        msg = StringBuilder("Local unzip ConfigItem[")
                            .append(result.updateConfig?.code)
                            .append("] and copy to ZipFile dir: ")
                            .append(result)
                            .toString(), tag = "Asset"
                    )
                    PluginFileTask(
                        settings = controller.settings,
                        source = result,
                        failProc = null
                    ).executeWithCallback(UnzipTaskFinished(2, this, result))
                }
            }
        } else {
            controller.logMessage(
                msg = "Local ConfigItem[${result.updateConfig?.code}] ,$result " +
                        "taskName:LocalSourceCloudTask checkFileFailed", tag = "Asset"
            )
            // Invalid data finishes at once with the pending listeners and never starts a copy
            // task.
            completionListener(pendingListeners)
        }
    }
}
