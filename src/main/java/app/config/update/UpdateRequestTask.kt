/*
 * Runs one update check for a list of config codes as a Callable. It builds request items from the
 * stored versions and claims codes in the controller's shared disabledCodes set so that concurrent
 * tasks skip them. It then fetches and releases the claim. Based on the error code, the item list
 * and the product max version, it reports a failure, starts downloads, or reports unpublished or
 * deleted configs. Exceptions inside the fetch-and-handle block are logged and passed to
 * iLogic.logError instead of being thrown.
 */
package app.config.update

import android.content.Context

import app.config.proto.CheckUpdateConfigItem
import app.update.dialog.DeviceUtils
import cloudconfig.CloudConfigCtrl
import cloudconfig.task.ConfigConstants

import java.util.concurrent.Callable

class UpdateRequestTask(
    private val controller: ConfigsUpdateLogic,
    private val configItems: List<String?>,
    private val context: Context
) : Callable<Unit> {
    override fun call() {
        val requestHost = controller.areaHost.host()
        controller.logMessage(msg = "正在请求更新 方法：requestUpdateConfigs " + " 请求Host ： $requestHost" + "   ", tag = controller.logTag)
        // A host that does not match urlPattern ends the task after the log line, without sending
        // a request or changing isRequesting.
        if (ConfigConstants.urlPattern.matches(requestHost)) {
            // Null and empty codes are dropped, and each remaining code is paired with its stored
            // version. For example, ["a", null, ""] yields one item for "a".
            val configRequestItems = configItems.filterNotNull().filter { it.isNotEmpty() }.map {
                CheckUpdateConfigItem(
                    configCode = it,
                    version = controller.dirConfig.getConfigInt(it)
                )
            }
            try {
                var filteredConfigRequestItems: List<CheckUpdateConfigItem>
                val tempDisabledCodes = mutableListOf<String>()
                // Filtering and claiming happen under one lock, so two tasks cannot both send the
                // same code. For example, with "a" already claimed, ["a","b"] sends only "b". If
                // every code is claimed, the task returns without reporting anything.
                synchronized(controller.disabledCodes) {
                    filteredConfigRequestItems = configRequestItems.filter {
                        !controller.disabledCodes.contains(it.configCode)
                    }
                    if (filteredConfigRequestItems.isEmpty()) {
                        return
                    }
                    // Each claimed id is reported to the state listener before the fetch, and a
                    // null code is reported as "".
                    val ids = filteredConfigRequestItems.map {
                        val configId = it.configCode ?: ""
                        controller.stateListener.reportKey(configId)
                        configId
                    }
                    // tempDisabledCodes keeps only this task's claims, so the finally block frees
                    // just these ids.
                    tempDisabledCodes.addAll(ids)
                    controller.disabledCodes.addAll(ids)
                }
                controller.logMessage(msg = "will checking $filteredConfigRequestItems", tag = "Request")
                // Only the ids this task claimed are released. They are released before the
                // response is checked, so a failing response does not keep them blocked. If
                // the fetch throws, they are released before the exception is passed on.
                val checkUpdateRespBean = try {
                    controller.checkUpdateRequest.fetchConfig(
                        controller.areaHost.host(),
                        filteredConfigRequestItems,
                        controller.dirConfig.prefs.getInt("ConditionsDimen", 0)
                    )
                } finally {
                    synchronized(controller.disabledCodes) {
                        controller.disabledCodes.removeAll(tempDisabledCodes)
                    }
                }
                // A response that fails validateResponse is dropped here with no report and no
                // change to isRequesting.
                if (controller.validateResponse(filteredConfigRequestItems, checkUpdateRespBean)) {
                    val respCode = checkUpdateRespBean.errorCode
                    // A missing code or any code other than 200 counts as a failure. isRequesting
                    // is cleared, and network availability decides whether an update failure or a
                    // network error is reported.
                    if (respCode == null || respCode != 200) {
                        controller.logMessage(msg = "request failed, errorCode is ${checkUpdateRespBean.errorCode}. please check network , request params or server response", tag = "Request")
                        CloudConfigCtrl.isRequesting.set(false)
                        if (DeviceUtils.isNetworkAvailable(context)) {
                            controller.reportUpdateFailure(filteredConfigRequestItems)
                        } else {
                            controller.reportNetworkError(filteredConfigRequestItems)
                        }
                    } else {
                        val configUpdateList = checkUpdateRespBean.itemList
                        if (!configUpdateList.isNullOrEmpty()) {
                            val respMaxVersion = checkUpdateRespBean.productMaxVersion
                            // Downloads go ahead only when productMaxVersion is present and at
                            // least the stored "ProductVersion" (default 0). For example, with 5
                            // stored, a response of 5 downloads and a response of 4 takes the else
                            // branch.
                            if (respMaxVersion != null && respMaxVersion >= controller.dirConfig
                                    .prefs.getInt("ProductVersion", 0)
                            ) {
                                // Only items whose flag is above zero are downloaded, and a null
                                // flag counts as -1. removeDisabledConfigs gets both the full list
                                // and this subset.
                                val dis = checkUpdateRespBean.itemList.filter { (it.flag ?: -1) > 0 }
                                controller.removeDisabledConfigs(checkUpdateRespBean.itemList, dis)
                                controller.downloadConfigs(
                                    context = context,
                                    configs = dis,
                                    callback = DownloadStateHandler(checkUpdateRespBean, controller, controller.networkFlags, context)
                                )
                            } else {
                                CloudConfigCtrl.isRequesting.set(false)
                                controller.logMessage(msg = "unavailable checkUpdate Request, maxVersion is 0", tag = "Request")
                                // A flag of -2 is reported as unpublished. Every other flag, null
                                // read as -1, is reported as deleted along with that flag.
                                checkUpdateRespBean.itemList.forEach { respBean ->
                                    val resThrowable = respBean.flag ?: -1
                                    if (resThrowable == -2) {
                                        controller.reportUnpublishedConfig(respBean.configId ?: "", respBean.version)
                                    } else {
                                        controller.reportDeletedConfig(respBean, resThrowable)
                                    }
                                }
                            }
                        } else {
                            // With no items, every requested code is reported as a failure. The
                            // product version is saved only when the response gives a max version
                            // above zero.
                            CloudConfigCtrl.isRequesting.set(false)
                            controller.logMessage(msg = "config update list is empty, need not to pull new configs", tag = "Request")
                            controller.reportUpdateFailure(filteredConfigRequestItems)
                            val respMaxVersion = checkUpdateRespBean.productMaxVersion
                            if (respMaxVersion != null && respMaxVersion > 0) {
                                controller.dirConfig.updateProductVersion(respMaxVersion)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                controller.logMessage(msg = "checkUpdateRequest failed, reason is $e", tag = "Request")
                controller.iLogic.logError(e.message ?: "", e)
            }
        }
    }
}
