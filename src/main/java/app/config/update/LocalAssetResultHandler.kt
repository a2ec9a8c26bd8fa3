/*
 * Handles the result of checking a local asset for one config item. A valid result is sent, by its
 * config type, to a database, file or plugin-file task. Each task gets an UnzipTaskFinished built
 * from this handler, the result and its own leading number. An invalid result hands the pending
 * list straight to the completion listener. A valid result with any other type, or with a null
 * type, starts no task and does not call the listener here.
 */
package app.config.update

import app.cloud.download.DatabaseCloudTask
import app.cloud.download.FileCloudTask
import app.cloud.download.PluginFileTask
import app.cloud.download.SourceDownRet

import app.config.proto.CloudConfigInfo
import unnamed.UnzipTaskFinished

import java.util.concurrent.CopyOnWriteArrayList

class LocalAssetResultHandler(
    @JvmField val controller: ConfigController,
    @JvmField val pendingListeners: CopyOnWriteArrayList<CloudConfigInfo>,
    @JvmField val completionListener: (CopyOnWriteArrayList<CloudConfigInfo>) -> Unit
) : (SourceDownRet) -> Unit {
    override fun invoke(result: SourceDownRet) {
        if (result.isDataValid) {
            // Type 1 goes to the database task, 2 to the file task and 3 to the plugin-file task.
            // Each is logged under the "Asset" tag with the item id and the full result.
            when (result.updateConfig?.configType) {
                1 -> {
                    controller.logMessage(
                        msg = StringBuilder("Local unzip ConfigItem[")
                            .append(result.updateConfig?.configId)
                            .append("] and copy to database dir: ")
                            .append(result)
                            .toString(), tag = "Asset"
                    )
                    // The task gets the controller's settings, this result and a null third
                    // argument. Its completion goes through UnzipTaskFinished, which holds a
                    // reference back to this handler.
                    DatabaseCloudTask(
                        controller.settings,
                        result,
                        null
                    ).execute(UnzipTaskFinished(1, this, result))
                }

                2 -> {
                    controller.logMessage(
                        msg = StringBuilder("Local unzip ConfigItem[")
                            .append(result.updateConfig?.configId)
                            .append("] and copy to file dir: ")
                            .append(result)
                            .toString(), tag = "Asset"
                    )
                    FileCloudTask(
                        controller.settings,
                        result,
                        null
                    ).execute(UnzipTaskFinished(0, this, result))
                }

                3 -> {
                    controller.logMessage(
                        msg = StringBuilder("Local unzip ConfigItem[")
                            .append(result.updateConfig?.configId)
                            .append("] and copy to ZipFile dir: ")
                            .append(result)
                            .toString(), tag = "Asset"
                    )
                    // Unlike types 1 and 2, the plugin-file task is started with
                    // executeWithCallback and not with execute.
                    PluginFileTask(
                        controller.settings,
                        result,
                        null
                    ).executeWithCallback(UnzipTaskFinished(2, this, result))
                }
            }
        } else {
            controller.logMessage(
                msg = "Local ConfigItem[${result.updateConfig?.configId}] ,$result " +
                        "taskName:LocalSourceCloudTask checkFileFailed", tag = "Asset"
            )
            // When the check fails, the same pending list is passed on without change, so the rest
            // of the flow still runs.
            completionListener(pendingListeners)
        }
    }
}
