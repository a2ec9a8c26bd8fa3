/*
 * Builds the per-request TaskStat records and owns the ConfigDispatcher that the update logic, the
 * tasks and the local loaders all report to. ConfigsUpdateLogic is built lazily from services
 * looked up on the CloudConfigCtrl, and it gets this controller as its iLogic. Logging, error
 * reporting and event sending are handed straight through to the CloudConfigCtrl.
 */
package app.config.update

import android.content.Context
import app.cloud.observable.ConfigDispatcher
import app.config.proto.UpdateConfigItem
import app.config.state.AreaHost
import app.match.MatchConditions
import app.net.DefaultHttpClient
import app.net.HttpClient
import app.security.signatureKey
import cloudconfig.CloudConfigCtrl
import cloudconfig.retry.DefaultRetryPolicy
import cloudconfig.retry.RetryPolicy
import cloudconfig.task.TaskStat
import java.util.concurrent.CopyOnWriteArrayList

class ConfigController(
    val exceptionHandler: CloudConfigCtrl,
    val productId: String,
    val sampleRatio: Int,
    val settings: DirConfig,
    val conditionProvider: MatchConditions
) : ConfigRequestFactory {

    init {
        settings.prefs.getInt(
            "ConditionsDimen",
            0
        )
    }
    /**
     * A single dispatcher instance is shared by every TaskStat from createRequest, by the lazily
     * built update logic and by failPendingRequests, so all of them report into the same state.
     */
    val stateListener = ConfigDispatcher(this, settings, exceptionHandler.logger)

    /**
     * The update logic is built once, on first getManager(). It is null when no ConfigLogicSource
     * is registered. A missing HTTP client or retry policy falls back to a default.
     */
    private val lazyManager = lazy {
        // The one HTTP client found here is given both to ConfigsUpdateLogic and to its
        // CloudConfigFetcher.
        val analyticsSink = exceptionHandler.getService(HttpClient::class.java) ?: DefaultHttpClient
        val logicSource = exceptionHandler.getService(AreaHost::class.java)
        val cacheProvider = exceptionHandler.getService(RetryPolicy::class.java) ?: DefaultRetryPolicy()
        if (logicSource != null) {
            ConfigsUpdateLogic(
                dirConfig = settings,
                logger = exceptionHandler.logger,
                stateListener = stateListener,
                httpClient = analyticsSink,
                areaHost = logicSource,
                iRetryPolicy = cacheProvider,
                checkUpdateRequest = CloudConfigFetcher(
                    client = analyticsSink,
                    logger = exceptionHandler.logger,
                    productId = productId,
                    matchConditions = conditionProvider
                ),
                signatureKey = exceptionHandler.signatureKey(),
                iLogic = this
            )
        } else {
            null
        }
    }

    override fun createRequest(configItem: UpdateConfigItem): TaskStat {
        // nextInt(100) + 1 falls in 1..100, so report is true with a chance of about sampleRatio
        // percent. For example, 30 marks about 30 of every 100 requests, 0 or less marks none, and
        // 100 or more marks all. Null id, type or version fields become "" or 0.
        return TaskStat(
            report = TaskStat.secureRandom.nextInt(100) + 1 <= sampleRatio,
            productId = productId,
            packageName = conditionProvider.package_name,
            configId = configItem.configId ?: "",
            configType = configItem.configType ?: 0,
            version = configItem.version ?: 0,
            netType = "",
            timeStamp = System.currentTimeMillis(),
            clientVersion = "3.4.0",
            taskStep = 0,
            condition = conditionProvider.toParamMap(),
            exceptionHandler = exceptionHandler,
            errorMessage = CopyOnWriteArrayList(),
            stateListener = stateListener,
            logAction = { logMessage(it, "TASK") }
        )
    }

    override fun logError(msg: String, throwable: Throwable) {
        exceptionHandler.logError(msg, throwable)
    }

    override fun send(
        context: Context,
        categoryId: String,
        eventId: String,
        variety: Map<String, String>
    ) {
        exceptionHandler.send(context, categoryId, eventId, variety)
    }

    /**
     * Runs under the controller's monitor. Each config id the dispatcher still holds as pending
     * gets an error event with code -4 and the same exception.
     */
    @Synchronized
    fun failPendingRequests() {
        val keys = stateListener.pendingConfigIds()
        for (key in keys) {
            stateListener.logErrorEvent(
                0,
                key,
                -4,
                IllegalStateException("request configs failed [timeInterval or network Useless] when checking update..")
            )
        }
    }

    /**
     * The message is turned into text with toString, so a null message is logged as "null".
     */
    fun logMessage(msg: Any?, tag: String = "DataSource") {
        exceptionHandler.logger.debug(tag, msg.toString())
    }

    /**
     * The first call builds the logic and later calls get the same result, a cached null included.
     */
    fun getManager(): ConfigsUpdateLogic? = lazyManager.value
}
