/*
 * Runs once local configs are ready. It reports them to the state listener, rescans local sources
 * through settings.collectSources() and passes the fresh list on to the callback.
 */
package app.config.update

import app.config.proto.CloudConfigInfo

import java.util.concurrent.CopyOnWriteArrayList

class LocalConfigLoader(
    private val controller: ConfigController,
    private val callback: (List<CloudConfigInfo>, () -> Unit) -> Unit
) : (CopyOnWriteArrayList<CloudConfigInfo>) -> Unit {
    override fun invoke(configs: CopyOnWriteArrayList<CloudConfigInfo>) {
        controller.stateListener.reportChanges(configs)
        controller.logMessage("start checkout local configFiles and do merge when duplicated.")
        // If the scan throws, the error is logged and sent to the error handler, and an empty list
        // is used so the callback still runs.
        var newConfigList: List<CloudConfigInfo> = try {
            controller.settings.collectSources()
        } catch (e: Exception) {
            controller.logMessage(msg = "checkUpdateRequest failed, reason is $e", tag = "Request")
            controller.exceptionHandler.logError(e.message ?: "", e)
            CopyOnWriteArrayList()
        }
        controller.logMessage("refresh local configs and newConfigList is $newConfigList")
        // The callback gets the new list and an action that, when invoked, reports that same list
        // to the state listener.
        callback(newConfigList) { controller.stateListener.reportConfigs(newConfigList) }
    }
}
