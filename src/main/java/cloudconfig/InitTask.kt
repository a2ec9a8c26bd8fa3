/*
 * Runs the startup of a CloudConfigCtrl as a Callable. When net state is enabled, it registers the
 * shared network receiver once per process and adds this controller, with its DirConfig, to that
 * receiver's map. It then chooses a crash statistics path by probing for a class, initialises any
 * registered RetryPolicy and reports the default services' config codes as pending. Local asset
 * configs are queued as background tasks. When they finish, LocalConfigLoader calls onLocalLoaded,
 * which starts the first network update check or, if it cannot, fails the pending requests.
 */
package cloudconfig

import app.config.proto.CloudConfigInfo
import app.config.update.ConfigTraceFunction
import app.config.update.LocalConfigLoader
import app.cloud.download.LocalSourceCallback
import app.config.update.LocalAssetResultHandler
import app.cloud.download.LocalSourceCloudTask
import app.cloud.download.SourceDownRet
import cloudconfig.retry.RetryPolicy
import cloudconfig.stats.CloudConfigRegistrar
import cloudconfig.util.LogConfig
import com.oplus.nearx.cloudconfig.receiver.NetStateReceiver
import app.security.signatureKey
import app.executor.pool.Manager
import java.io.ByteArrayInputStream
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

class InitTask(
    private val controller: CloudConfigCtrl,
) : Callable<Unit> {
    override fun call() {
        if (controller.netStateEnabled) {
            val context = controller.context
            val dirConfig = controller.dirConfig
            val applicationContext = context.applicationContext
            if (applicationContext != null) {
                // The isRegistered flag keeps a second controller from registering the same
                // receiver again. Broadcasts are accepted only from senders that hold the named
                // permission.
                if (!NetStateReceiver.isRegistered) {
                    applicationContext.registerReceiver(
                        NetStateReceiver,
                        NetStateReceiver.intentFilter,
                        "android.permission.CHANGE_NETWORK_STATE",
                        null,
                    )
                    NetStateReceiver.isRegistered = true
                    LogConfig.logger?.d(
                        NetStateReceiver.TAG,
                        "\u5168\u5c40\u7f51\u7edc\u5e7f\u64ad\u6ce8\u518c\u5b8c\u6210 ",
                        null,
                        arrayOf<Any>()
                    )
                }
                // The receiver is enabled and this controller is mapped even when the receiver was
                // already registered.
                NetStateReceiver.isEnabled.set(true)
                NetStateReceiver.controllers.put(controller, dirConfig)
                val message = "\u4e91\u63a7\u5b9e\u4f8b\u6ce8\u518c\u5e7f\u64ad\u56de\u8c03  ${controller.getProductVersion()} "
                LogConfig.logger?.d(NetStateReceiver.TAG, message, null, arrayOf<Any>())
            }
        }

        var hasTrackModule = false
        try {
            // Looking the class up by name decides at runtime whether the statistics module is
            // present. No instance of it is created.
            Class.forName("com.oplus.nearx.cloudconfig.statistics.TrackExceptionState")
            hasTrackModule = true
        } catch (e: ClassNotFoundException) {
            // statistics module is not bundled
        }

        if (hasTrackModule) {
            val context = controller.context
            val logger = LogConfig.logger
            val tag = "OplusCrashTrack"
            val msg = "\u4f7f\u7528\u5954\u6e83\u7edf\u8ba1\u6a21\u5757\u4e0a\u62a5"
            if (logger != null) {
                logger.d(tag, msg, null, arrayOf<Any>())
            }
            // Double-checked locking creates the registrar at most once across all controllers.
            if (CloudConfigRegistrar.instance == null) {
                synchronized(CloudConfigRegistrar::class) {
                    if (CloudConfigRegistrar.instance == null) {
                        CloudConfigRegistrar.instance = CloudConfigRegistrar(context, "3.4.0")
                    }
                }
            }
        } else {
            val logger2 = LogConfig.logger
            val tag2 = "DefaultCrashTrack"
            val msg2 = "\u4f7f\u7528\u9ed8\u8ba4\u5954\u6e83\u7edf\u8ba1\u6a21\u5757"
            if (logger2 != null) {
                logger2.d(tag2, msg2, null, arrayOf<Any>())
            }
        }

        // RetryPolicy is optional. When registered, it receives the controller, the context and
        // the match conditions as a parameter map.
        val randomTrigger = controller.getService(RetryPolicy::class.java)
        if (randomTrigger != null) {
            randomTrigger.init(
                controller,
                controller.context,
                controller.matchConditions.toParamMap(),
            )
        }

        // Config codes of the default services
        val localSources: MutableList<String> = ArrayList<String>()
        // These codes go to the state listener as pending before any local load starts.
        for (desc in controller.defaultServices) {
            localSources.add(controller.getConfigKey(desc).first)
        }

        // Load the local asset configs
        val dsManager = controller.dataSourceManager
        val localTasks = controller.localConfigs

        // LocalConfigLoader calls this after local loading, and taskMethod runs before the network
        // check. When fireUntilFetched is false, updateInProgress is set before the check;
        // otherwise the compareAndSet calls below set it afterwards.
        val onLocalLoaded: (List<CloudConfigInfo>, () -> Unit) -> Unit = { _, taskMethod ->
            if (!controller.fireUntilFetched) {
                controller.updateInProgress.set(true)
            }
            taskMethod.invoke()

            if (controller.isNetStateReady()) {
                // This calls the static checkUpdate directly and so skips requestUpdate's
                // 120-second limit. A false result fails the requests that are waiting for config.
                val result = CloudConfigCtrl.checkUpdate(controller)
                controller.updateInProgress.compareAndSet(false, true)
                controller.logger.v("CloudConfig",
                    "on ConfigInstance initialized , net checkUpdating " +
                    (if (result) "success" else "failed") + ", and fireUntilFetched[" + controller.fireUntilFetched + "]\n")
                if (!result) {
                    controller.dataSourceManager.failPendingRequests()
                }
            } else {
                // Offline, pending requests fail at once instead of waiting for a fetch.
                controller.updateInProgress.compareAndSet(false, true)
                controller.dataSourceManager.failPendingRequests()
            }
        }

        dsManager.stateListener.reportPendingKeys(localSources)
        val loader = LocalConfigLoader(dsManager, onLocalLoaded)
        val results = CopyOnWriteArrayList<CloudConfigInfo>()

        // With no local sources, the loader runs straight away on the empty list, so the network
        // step still happens.
        if (localTasks.isEmpty()) {
            loader.invoke(results)
        } else {
            for (config in localTasks) {
                try {
                    val configs = dsManager.settings
                    // The asset is read here on the init thread, so an unreadable asset throws
                    // into the catch below.
                    val bytes = config.readBytes()
                    val input = ByteArrayInputStream(bytes)
                    val sigKey = controller.signatureKey()
                    val callback = ConfigTraceFunction(dsManager, results, loader)
                    val task = LocalSourceCloudTask(configs, input, sigKey, callback)
                    val adapter = LocalAssetResultHandler(dsManager, results, loader)
                    val wrapped = LocalSourceCallback<SourceDownRet>(task, adapter)
                    // Each asset becomes a LocalSourceCloudTask queued with a 60-second time
                    // value. ConfigTraceFunction and LocalAssetResultHandler both feed the same
                    // results list and the same loader.
                    Manager.enqueue(task, wrapped, false, 60L, TimeUnit.SECONDS)
                } catch (e2: Exception) {
                    val msg3 = "copy default assetConfigs failed: " + e2
                    dsManager.logMessage(msg3, "Asset")
                    val c2 = e2.message
                    // A fixed text is used when the exception has no message.
                    val msgFinal = c2 ?: "copy default assetConfigs failed: "
                    controller.logError(msgFinal, e2)
                    // Without this asset the local load still ends, so the update check runs.
                    loader.invoke(results)
                }
            }
        }
    }
}
