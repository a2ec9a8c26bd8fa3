package app.config.update

import android.content.Context

import app.config.CloudConfigCtrl

import app.config.state.ConfigStateListener

import app.config.proto.ConfigItem

import app.config.api.ConfigLogicSource

import app.config.condition.ConditionProvider

import app.config.cache.ConfigCacheProvider
import app.config.cache.DefaultConfigCacheProvider

import app.config.request.TaskListener

import app.security.signatureKey

import app.stat.AnalyticsSink
import app.stat.NoopAnalyticsSink

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Builds TaskListener requests and lazily creates the update logic from components registered on
 * exceptionHandler.
 */
class ConfigController(
    val exceptionHandler: CloudConfigCtrl,
    val productId: String,
    val sampleRatio: Int,
    val settings: DirConfig,
    val conditionProvider: ConditionProvider
) : ConfigRequestFactory {

    /**
     * This reads ConditionsDimen but discards the result.
     */
    init {
        settings.prefs().getInt(
            "ConditionsDimen",
            0
        )
    }
    val stateListener = ConfigStateListener(this, settings, exceptionHandler.logger)

    /**
     * The update logic is built once, on first getManager(). It is null when no ConfigLogicSource
     * is registered. A missing analytics sink or cache provider falls back to a default.
     */
    private val lazyManager = lazy {
        val analyticsSink = exceptionHandler.getComponent(AnalyticsSink::class.java) ?: NoopAnalyticsSink
        val logicSource = exceptionHandler.getComponent(ConfigLogicSource::class.java)
        val cacheProvider = exceptionHandler.getComponent(ConfigCacheProvider::class.java) ?: DefaultConfigCacheProvider()
        if (logicSource != null) {
            ConfigsUpdateLogic(
                dirConfig = settings,
                kin = exceptionHandler.logger,
                stateListener = stateListener,
                analyticsSink = analyticsSink,
                configLogic = logicSource,
                configCacheProvider = cacheProvider,
                manageConfig = ManagerConfig(
                    reporter = analyticsSink,
                    kin = exceptionHandler.logger,
                    productName = productId,
                    conditionProvider = conditionProvider
                ),
                signatureKey = exceptionHandler.signatureKey(),
                requestFactory = this
            )
        } else {
            null
        }
    }

    override fun createRequest(configItem: ConfigItem): TaskListener {
        return TaskListener(
            isSample = TaskListener.random.nextInt(100) + 1 <= sampleRatio,
            productId = productId,
            packageName = conditionProvider.packageName,
            configId = configItem.configId ?: "",
            version = configItem.version ?: 0,
            flag = configItem.flag ?: -1,
            requestId = "",
            timeInterval = System.currentTimeMillis(),
            VERSION = "3.4.0",
            networkDown = 0,
            condition = conditionProvider.conditionMap(),
            exceptionHandler = exceptionHandler,
            checkSums = CopyOnWriteArrayList(),
            stateListener = stateListener,
            share = { logMessage(it, "TASK") }
        )
    }

    override fun logError(msg: String, throwable: Throwable) {
        exceptionHandler.logError(msg, throwable)
    }

    override fun reportEvent(
        context: Context,
        categoryId: String,
        eventId: String,
        map: Map<String, String>
    ) {
        exceptionHandler.reportEvent(context, categoryId, eventId, map)
    }

    /**
     * Marks every pending config as failed with state -4. It is synchronized so two concurrent
     * calls do not interleave per-key notifications.
     */
    @Synchronized
    fun failPendingRequests() {
        val keys = stateListener.pendingConfigIds()
        for (key in keys) {
            stateListener.onConfigStateChanged(
                0,
                key,
                -4,
                IllegalStateException("request configs failed [timeInterval or network Useless] when checking update..")
            )
        }
    }

    /**
     * msg is stringified, so a null becomes "null".
     */
    fun logMessage(msg: Any?, tag: String = "DataSource") {
        exceptionHandler.logger.debug(tag, msg.toString())
    }

    fun getManager(): ConfigsUpdateLogic? = lazyManager.value
}
