/*
 * Checks a check-update response against the requested config codes. It reports network errors,
 * update failures, and deleted or unpublished items. It also downloads each item whose version
 * differs from the one stored in dirConfig. In downloadConfigs, an unchanged item is reported and
 * called back at once, and a Wi-Fi-only item off Wi-Fi is blocked. Any other item becomes a
 * NetSourceDownloadTask whose result passes through DownloadRetHandler, then reportDownloadResult,
 * then DownloadResultHandler. The shared networkFlags list collects failure causes that
 * DownloadStateHandler later reads to choose the update state.
 */
package app.config.update

import android.content.Context
import app.cloud.download.CloudTaskCallback
import app.cloud.download.NetSourceDownloadTask
import app.cloud.observable.ConfigDispatcher
import app.config.proto.CheckUpdateConfigItem
import app.config.proto.CheckUpdateConfigResponse
import app.config.proto.UpdateConfigItem
import app.config.state.AreaHost
import app.net.HttpClient
import app.update.dialog.DeviceUtils
import cloudconfig.retry.RetryPolicy
import cloudconfig.task.TaskStat
import common.log.Logger
import app.executor.pool.Manager
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * 更新逻辑管理类
 */
class ConfigsUpdateLogic(
    val dirConfig: DirConfig,
    private val logger: Logger,
    val stateListener: ConfigDispatcher,
    private val httpClient: HttpClient,
    val areaHost: AreaHost,
    val iRetryPolicy: RetryPolicy,
    val checkUpdateRequest: CloudConfigFetcher,
    private val signatureKey: String,
    val iLogic: ConfigRequestFactory,
) {

    private val configCodes = CopyOnWriteArrayList<String>()

    private val lock = byteArrayOf()

    val logTag = ConfigsUpdateLogic::class.java.simpleName

    val disabledCodes = CopyOnWriteArraySet<String>()

    /**
     * Values added are 1 when a Wi-Fi-only item is blocked off Wi-Fi or fails on Wi-Fi, and 0 when
     * a download fails with network type UNKNOWN; DownloadStateHandler only checks for 1.
     */
    val networkFlags = CopyOnWriteArrayList<Int>()

    /**
     * 检查更新请求结果校验
     */
    fun validateResponse(responses: List<CheckUpdateConfigItem>, response: CheckUpdateConfigResponse): Boolean {
        // Starts true, so a response with a null or empty itemList passes without any check.
        var valid = true
        val codes = CopyOnWriteArrayList<String>()
        // 如果后台有返回配置项数据
        if (!response.itemList.isNullOrEmpty()) {
            for (item in response.itemList) {
                // A null configId is stored as an empty string, so a requested item with a null
                // configCode can never match.
                val itemCode = item.configId ?: ""
                codes.add(itemCode)
            }
            // Every requested code must appear among the response ids: a request for [a, b]
            // answered with [a] fails on b, logs code -11 and returns false.
            for (code in responses) {
                if (!codes.contains(code.configCode)) {
                    valid = false
                    val clientConfigCode = code.configCode ?: ""
                    // 上报响应结果异常
                    val message = buildString {
                        append("response config_code:")
                        append(codes).append(" no match request config_code:")
                        append(code.configCode).append(',')
                        append(" response data:").append(response.itemList)
                    }
                    stateListener.logErrorEvent(0, clientConfigCode, -11, IllegalStateException(message))
                    // Only the first missing code is reported; the loop stops there.
                    break
                }
            }
        }
        return valid
    }

    /**
     * 上报无网络异常
     */
    fun reportNetworkError(responses: List<CheckUpdateConfigItem>) {
        val time = System.currentTimeMillis().toString()
        // isRetry gets the current time in milliseconds as a string and its return value is
        // dropped; each requested item is then logged with code -4.
        iRetryPolicy.isRetry(time)
        for (updateResponse in responses) {
            val clientConfigCode = updateResponse.configCode ?: ""
            stateListener.logErrorEvent(
                0, clientConfigCode, -4,
                IllegalStateException("网络状态异常,请检查网络!!")
            )
        }
    }

    /**
     * 上报更新失败
     */
    fun reportUpdateFailure(responses: List<CheckUpdateConfigItem>) {
        val time = System.currentTimeMillis().toString()
        // Same pattern as reportNetworkError, but each item is logged with code -101.
        iRetryPolicy.isRetry(time)
        for (updateResponse in responses) {
            val clientConfigCode = updateResponse.configCode ?: ""
            stateListener.logErrorEvent(
                0, clientConfigCode, -101,
                IllegalStateException("${"配置项 ："}${updateResponse.configCode} 请求检查更新出错.....")
            )
        }
    }

    /**
     * 移除被禁用的配置项，并逐项上报剩余配置项
     */
    fun removeDisabledConfigs(updates: List<UpdateConfigItem>, deletions: List<UpdateConfigItem>) {
        // Works on a copy, so the caller's list is left unchanged.
        val remaining = updates.toMutableList()
        if (deletions.isNotEmpty()) {
            // removeAll returns false when none of the deletions were present; dirConfig is then
            // not refreshed and only a log line is written.
            if (remaining.removeAll(deletions)) {
                dirConfig.refresh(remaining)
            } else {
                logMessage("删除停用配置项数据 : $remaining 处理异常", LOG_TAG)
            }
        } else {
            dirConfig.refresh(remaining)
        }
        // Every item left after removal is reported. Version -2 goes to reportUnpublishedConfig
        // with configType as its errorCode. Any other version goes to reportDeletedConfig, with a
        // null version passed as -1.
        remaining.forEach { item ->
            if (item.version != -2) {
                reportDeletedConfig(item, item.version ?: -1)
            } else {
                reportUnpublishedConfig(item.configId ?: "", item.configType ?: -1)
            }
        }
    }

    /**
     * 上报删除的配置项
     */
    fun reportDeletedConfig(item: UpdateConfigItem, version: Int) {
        val message = "后台已删除停用配置，配置项code [${item.configId}]，配置项Version [$version]，请检查对应配置项是否正确！！"
        // configType, defaulting to 0, is the event's first argument, and the code is -8.
        stateListener.logErrorEvent(item.configType ?: 0, item.configId ?: "", -8, IllegalArgumentException(message))
    }

    /**
     * 上报未发布的配置项
     */
    fun reportUnpublishedConfig(code: String, errorCode: Int?) {
        val message = "此配置项 [$code]，未发布。请检查配置后台对应配置项是否正确!!将使用业务自定义默认配置"
        // Logged as a warning, then reported with code -2; a null errorCode becomes 0.
        logger.warn(LOG_TAG, message)
        stateListener.logErrorEvent(errorCode ?: 0, code, -2, IllegalArgumentException(message))
    }

    /**
     * 下载配置项
     */
    fun downloadConfigs(
        context: Context,
        configs: List<UpdateConfigItem>,
        callback: (Boolean) -> Unit
    ) {
        // Each config is handled on its own, and every path ends with one callback call for that
        // config.
        configs.forEach { config ->
            val currentVersion = config.configId?.let { dirConfig.getConfigInt(it, -1) } ?: -1
            // The item counts as unchanged when its version equals the int stored under its
            // configId, which defaults to -1. With 3 stored, version 3 is skipped and version 4 is
            // downloaded. A null version never matches, so it is downloaded.
            val notExist = config.version?.toInt() != currentVersion
            if (!notExist) {
                val errorCode = config.configType ?: 0
                val message = config.configId ?: ""
                stateListener.logErrorEvent(errorCode, message, -5, IllegalArgumentException("此配置项无更新!!"))
                // On this path the callback must be a DownloadStateHandler, or the cast throws.
                val callback = callback as DownloadStateHandler
                callback(true)
            } else {
                // Wraps the caller's callback so that a true result first refreshes dirConfig with
                // this item.
                val resultHandler = DownloadResultHandler(
                    configItem = config,
                    updateLogic = this,
                    callback = callback,
                    context
                )
                val netState = DeviceUtils.getNetTypeName(context)
                // Starts true and is shared with DownloadRetHandler, which overwrites it with the
                // final outcome; the Wi-Fi check below sets it to false.
                val countResult = BooleanRef()
                countResult.element = true
                // This TaskStat carries the step and error details that reportDownloadResult reads
                // later.
                val retryInfo = iLogic.createRequest(config)
                val requestLogTag: String = buildString {
                    append("Down[")
                    append(config.configId).append(']')
                }
                // 检查网络状态
                this.logMessage(
                    msg = "检查网络状态: 当前为「${
                        if (config.netType == 1) {
                            "仅Wifi下载"
                        } else {
                            "有网络均可下载"
                        }.toString()
                    }」",
                    tag = requestLogTag
                )
                // For a netType 1 item on any network other than WIFI, flag 1 is added and the
                // step becomes -12. The mismatch is logged, and the handler gets false with no
                // download. return@forEach then moves on to the next config.
                if (config.netType == 1 && netState != "WIFI") {
                    this.networkFlags.add(1)
                    countResult.element = false
                    retryInfo.taskStep = -12
                    this.stateListener.logErrorEvent(
                        config.configType ?: 0,
                        config.configId ?: "",
                        retryInfo.taskStep,
                        IllegalStateException(
                            buildString {
                                append("当前设备网络类型 [").append(netState).append("] ")
                                append("与下载配置项：").append(config.configId)
                                append(" ").append("设置网络类型 [WIFI]").append(" ")
                                append("不匹配 ,请检查当前设置网络")
                                append("...")
                            }
                        )
                    )
                    resultHandler.invoke(countResult.element as Boolean)
                    return@forEach
                }
                // 创建下载任务
                val cloudTask =
                    NetSourceDownloadTask(
                        this.dirConfig,
                        this.httpClient,
                        retryInfo,
                        config,
                        this.signatureKey,
                        this.iRetryPolicy.getRetryTimeout().toInt(),
                    )
                // Receives the task's SourceDownRet, stores and reports it, and forwards the
                // outcome to resultHandler; the retry timeout above is truncated to Int.
                val resultHandler2 = DownloadRetHandler(
                    owner = this,
                    logTag = requestLogTag,
                    configItem = config,
                    downloadInfo = retryInfo,
                    resultFlag = countResult,
                    context = context,
                    callback = resultHandler
                )
                // The task's result reaches resultHandler2 through CloudTaskCallback; the time
                // argument is 30 seconds.
                Manager.enqueue(
                    cloudTask,
                    CloudTaskCallback<Any?>(cloudTask, resultHandler2),
                    false,
                    30L,
                    TimeUnit.SECONDS
                )
            }
        }
    }

    fun logMessage(msg: Any?, tag: String) {
        logger.info(tag, msg.toString())
    }

    companion object {
        private const val LOG_TAG = "DataSource"

        /**
         * 上报下载结果
         */
        fun reportDownloadResult(
            updateLogic: ConfigsUpdateLogic,
            taskListener: TaskStat,
            configItem: UpdateConfigItem,
            context: Context,
            tag: String,
        ): Boolean {
            // 步骤达到 4 及以上视为成功
            val closureResult = taskListener.taskStep >= 4
            // Success needs a taskStep of 4 or more. A task that ended at step 3 or at -12 is
            // logged with that step as the code, and the current network type is checked.
            if (!closureResult) {
                updateLogic.stateListener.logErrorEvent(
                    configItem.configType ?: 0,
                    configItem.configId ?: "",
                    taskListener.taskStep,
                    IllegalStateException("下载失败异常配置项：${configItem.configId}, 错误信息 ：message-> ${taskListener.errorMessage}")
                )
                val networkDesc = DeviceUtils.getNetTypeName(context)
                updateLogic.logMessage(
                    msg = "cloudConfig:[${configItem.configId}].... 下载失败了,当前网络状态：$networkDesc",
                    tag = tag
                )
                // UNKNOWN adds flag 0. A Wi-Fi-only item failing while on WIFI adds flag 1, which
                // DownloadStateHandler turns into update state 1.
                if (networkDesc == "UNKNOWN") {
                    updateLogic.networkFlags.add(0)
                }
                if ((networkDesc == "WIFI") && configItem.netType == 1) {
                    updateLogic.networkFlags.add(1)
                }
            }
            // Statistics are built only when the task's report is true; otherwise nothing is sent.
            val reportList = if (!taskListener.report) {
                null
            } else {
                ConcurrentHashMap<String, String>().apply {
                    put("package_name", taskListener.packageName)
                    put("productId", taskListener.productId)
                    put("configId", taskListener.configId)
                    put("configType", taskListener.configType.toString())
                    put("configVersion", taskListener.version.toString())
                    // For a step of 0 or below, the device's current network type is used instead
                    // of the task's netType.
                    put("net_type", if (taskListener.taskStep <= 0) DeviceUtils.getNetTypeName(context) else taskListener.netType)
                    put("time_stamp", taskListener.timeStamp.toString())
                    put("client_version", taskListener.clientVersion)
                    // Elapsed milliseconds since the task's timeStamp: a task stamped 1000 and
                    // reported at 1500 gives 500.
                    put("cost_time", (System.currentTimeMillis() - taskListener.timeStamp).toString())
                    put("step", taskListener.taskStep.toString())
                    put("is_success", closureResult.toString())
                    put("error_message", taskListener.errorMessage.joinToString(";"))
                }
            }
            if (reportList != null) {
                val logic = updateLogic.iLogic
                // Sent through iLogic.send with the two fixed ids shown.
                logic.send(context, "10010", "10011", reportList)
            }
            // DownloadRetHandler stores this value in resultFlag and passes it to its callback.
            return closureResult
        }
    }
}
