/*
 * Sets up process-wide state once, when the application process starts, in a fixed order: screen
 * metrics, theme, Log2 logging, a cloud configuration controller, module lifecycles, and finally a
 * per-process WebView data directory. The cloud configuration controller is looked up in a shared
 * map keyed by BuildKey. If the earlier one is still alive it is reused and refreshed; otherwise a
 * new one is built, given its services and started through Scheduler. Module lifecycles are
 * created by reflection, sorted by priority and stored in LifecycleRegistry, and onLowMemory and
 * onTerminate walk that same list to forward their callbacks.
 */
package com.ixtavio.cs.common.base

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.webkit.WebView
import ad.util.AdUtils
import app.cloud.config.core.env.BaseUrlResolver
import app.cloud.observable.ConfigCallAdapter
import app.cloud.observable.EntityConverterImpl
import app.config.state.AreaHost
import app.event.DisplayInfo
import app.event.FontScaleWatcher
import app.lifecycle.LifecycleConfig
import app.lifecycle.LifecycleRegistry
import app.log.Log2
import app.log.LogSettings
import app.match.BuildKey
import app.match.DeviceInfo
import app.match.MatchConditions
import app.net.DefaultHttpClient
import app.net.HttpClient
import app.observable.Scheduler
import app.res.ResAttrs
import app.res.ThemeManager
import app.update.dialog.DeviceUtils
import b.a.a.b.client.AreaCode
import b.a.a.b.client.CallAdapter
import b.a.a.b.client.ConfigLogger
import b.a.a.b.client.DefaultStatisticHandler
import b.a.a.b.client.StatisticReporter
import cloudconfig.ApiEnv
import cloudconfig.AssetConfigSource
import cloudconfig.CloudConfigCtrl
import cloudconfig.InitTask
import cloudconfig.client.ServiceKeyResolver
import cloudconfig.retry.DefaultRetryPolicy
import cloudconfig.retry.RetryPolicy
import cloudconfig.stats.StatisticsReporter
import cloudconfig.task.ConfigConstants
import cloudconfig.util.LogConfig
import cloudconfig.util.SystemPropertiesLoader
import com.ixtavio.cs.R
import com.ixtavio.cs.common.lifecycle.IModuleLifecycle
import common.log.LogLevel
import common.log.Logger
import config.cloud.CloudLogHook
import config.cloud.ConfigManager
import config.cloud.ConfigService
import netstate.NetStateChecker
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Metrics are stored first because the density check below reads them back from
        // DisplayInfo.
        DisplayInfo.displayMetrics = resources.displayMetrics
        // getIdentifier returns 0 when no such system dimension exists, so the else branch records
        // a height of 0 instead of asking for resource 0.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (id > 0) {
            DisplayInfo.statusBarHeight = resources.getDimensionPixelSize(
                id
            )
        } else {
            DisplayInfo.statusBarHeight = 0
        }

        // A density of 0 means the metrics have not been captured yet, so density, scaledDensity
        // and the FontScaleWatcher registration happen only on the first pass and the watcher is
        // not registered twice.
        if (DisplayInfo.density == 0F) {
            val metrics = DisplayInfo.displayMetrics
            DisplayInfo.density = metrics.density
            DisplayInfo.scaledDensity = metrics.scaledDensity
            registerComponentCallbacks(
                FontScaleWatcher(
                    this
                )
            )
        }
        // 加载NearX主题
        val themeSize = intArrayOf(
            R.style.AppTheme1,
            R.style.AppTheme2,
            R.style.AppTheme3
        )
        // ThemeManager is registered before the theme is chosen, so it receives callbacks for
        // every activity created afterwards.
        registerActivityLifecycleCallbacks(ThemeManager.instance)
        if (themeSize.size == 1) {
            // With a single style, it is applied directly, and its declared type becomes the mode
            // only when it is positive.
            theme.applyStyle(themeSize[0], true)
            val sysTheme = TypedValue()
            theme.resolveAttribute(
                ResAttrs.NearThemeTypePleaseDoNotModify,
                sysTheme,
                true
            )
            if (sysTheme.data > 0) {
                ThemeManager.mode = sysTheme.data
            }
            ThemeManager.defaultThemeResource = themeSize[0]
        } else {
            // Each style is applied in turn and its type attribute read; the first one whose type
            // equals the stored themeType becomes the mode and default resource. For example, a
            // stored type of 2 with styles declaring 1, 2 and 3 stops at AppTheme2. A null
            // themeType matches nothing.
            val tempModel: Int? = ThemeManager.themeType

            var mode: Int
            for (themeResource in themeSize) {
                // applyStyle with force true layers each style over the current theme, so after an
                // unmatched loop the last style's values are the ones in effect.
                theme.applyStyle(themeResource, true)
                val sysTheme = TypedValue()
                theme.resolveAttribute(
                    ResAttrs.NearThemeTypePleaseDoNotModify,
                    sysTheme,
                    true
                )
                mode = sysTheme.data
                if (tempModel != null && tempModel == mode) {
                    ThemeManager.mode = sysTheme.data
                    ThemeManager.defaultThemeResource = themeResource
                    break
                }
            }
        }

        // 没有匹配到主题时使用第一个主题
        if (ThemeManager.mode == -1) {
            // A mode still at -1 means nothing matched, so the first style is applied again on
            // top. Its type is recorded only when positive, which means the mode can remain -1.
            theme.applyStyle(themeSize[0], true)
            val sysTheme = TypedValue()
            theme.resolveAttribute(
                ResAttrs.NearThemeTypePleaseDoNotModify,
                sysTheme,
                true
            )
            if (sysTheme.data > 0) {
                ThemeManager.mode = sysTheme.data
            }
            ThemeManager.defaultThemeResource = themeSize[0]
        }

        val logBuilder = LogSettings.LogBuilder()
        logBuilder.packageName = packageName
        // Non-release builds force Log2 output on and use mode 1, while release builds use mode
        // -1; the level is -1 in both cases.
        logBuilder.level = -1
        // 非正式包强制开启日志
        if (!AdUtils.isReleaseBuild) {
            Log2.logAble = true
            logBuilder.mode = 1
        } else {
            logBuilder.mode = -1
        }
        // Log2 is set up before the lifecycle loading further down, which reports class-load
        // failures through Log2.error.
        Log2.init(logBuilder.build(this@BaseApplication))

        // 云控配置
        val cloudInstance: ConfigManager = ConfigManager.getInstance()
        val configProviders = CopyOnWriteArrayList<AssetConfigSource>()
        val configParser = ServiceKeyResolver.Default
        val dataProviderFactory = ConfigLogger.LoggerHolder.FACTORY
        val entityConverterFactory = EntityConverterImpl.DEFAULT_FACTORY
        val entityAdapterFactories = CopyOnWriteArrayList<CallAdapter.CallAdapterFactory>()
        entityAdapterFactories.add(ConfigCallAdapter.factory)
        val httpClient = DefaultHttpClient
        val networkCallback = NetStateChecker.DEFAULT
        // The same release flag selects the API environment, the log level and the update host
        // below.
        val env = if (!AdUtils.isReleaseBuild) ApiEnv.TEST else ApiEnv.RELEASE
        // Stays "0" unless the package lookup in the new-instance branch succeeds.
        var appPackageName = "0"
        val configClasses = arrayOf<Class<*>>(ConfigService::class.java)
        val localConfigs = arrayOf("cloud_config")
        val customParams = ConcurrentHashMap<String, String>()
        val logLevel = if (AdUtils.isReleaseBuild) {
            LogLevel.LEVEL_WARNING
        } else {
            LogLevel.LEVEL_VERBOSE
        }
        val logHook = CloudLogHook()
        val areaCode = AreaCode.SA
        require(!"64413".isBlank()) { "ensure you have set correct product id before use configs!" }
        // The tag ends in D for test or dev environments and R otherwise. Storing the logger in
        // LogConfig lets code that logs through LogConfig, such as the warnings below, use it.
        val logger = Logger(logLevel, "NearX.CloudConfig(64413).${if (env.isTestOrDev()) "D" else "R"}")
        logger.logHook = logHook
        LogConfig.logger = logger
        val updateChecker = if (env.isTestOrDev()) {
            AreaHost(BaseUrlResolver.testHost() + "/v2/checkUpdate")
        } else {
            AreaHost(areaCode.baseUrl + "/v2/checkUpdate")
        }
        // One AssetConfigSource is created per name in localConfigs, and the list is copied into
        // configProviders, which goes to the new controller.
        val assetProviders = ArrayList<AssetConfigSource>(localConfigs.size)
        for (name in localConfigs) {
            assetProviders.add(AssetConfigSource(name, this))
        }
        configProviders.addAll(assetProviders.toList())
        val instanceKey = BuildKey("64413", "1000", "f8ee419", "IN", 0.toString(), customParams)
        // The map holds only a WeakReference, so an earlier controller may already have been
        // collected; a null referent sends control to the new-instance branch.
        val reference: WeakReference<CloudConfigCtrl>? = CloudConfigCtrl.instances()[instanceKey]
        var cloudConfig: CloudConfigCtrl? = reference?.get()
        // On reuse, any differing setting is only logged; the existing controller keeps its own
        // environment, client and factories.
        if (CloudConfigCtrl.instances()[instanceKey] != null && cloudConfig != null) {
            if (env.ordinal != cloudConfig.apiEnv.ordinal) {
                CloudConfigCtrl.logCloudConfig(
                    cloudConfig,
                    "you have set different apiEnv with same cloudInstance[64413], current env is ${cloudConfig.apiEnv}"
                )
            }
            if (httpClient != cloudConfig.getService(HttpClient::class.java)) {
                CloudConfigCtrl.logCloudConfig(cloudConfig, "you have reset httpClient with cloudInstance[64413]")
            }
            if (networkCallback != null && networkCallback != cloudConfig.getService(NetStateChecker::class.java)) {
                CloudConfigCtrl.logCloudConfig(cloudConfig, "you have reset INetworkCallback with cloudInstance[64413]")
            }
            if (dataProviderFactory != cloudConfig.apiConfig) {
                CloudConfigCtrl.logCloudConfig(
                    cloudConfig,
                    "you have set different dataProviderFactory with same cloudInstance[64413].."
                )
            }
            if (entityConverterFactory != cloudConfig.apiConfig) {
                CloudConfigCtrl.logCloudConfig(
                    cloudConfig,
                    "you have set different entityConverterFactory with same cloudInstance[64413].."
                )
            }
            if (entityAdapterFactories != cloudConfig.callAdapters) {
                CloudConfigCtrl.logCloudConfig(
                    cloudConfig,
                    "you have set different entityAdapterFactories with same cloudInstance[64413].."
                )
            }
            // The log hook is the one setting actually replaced on the reused controller.
            cloudConfig.logger.logHook = logHook
            // Parsers are registered again only when the resolver differs from
            // ServiceKeyResolver.Default.
            if (configParser != ServiceKeyResolver.Default) {
                cloudConfig.registerConfigParsers(configParser, *configClasses)
            }
            // The keys of all config classes are reported as pending before requestUpdate(false)
            // asks the controller to refresh them.
            val dataManager = cloudConfig.dataSourceManager
            val configList = ArrayList<String>(1)
            for (clazz in configClasses) {
                configList.add(cloudConfig.getConfigKey(clazz).first)
            }
            dataManager.stateListener.reportPendingKeys(configList)
            cloudConfig.requestUpdate(false)
            cloudConfig.logger.info("CloudConfig", "use cached cloudConfig Instance...")
        } else {
            val appContext = applicationContext
            val classList = AdUtils.toList(configClasses)
            val deviceInfo = DeviceInfo(this)
            val clientId = DeviceUtils.getAnId(this)
            // If the package lookup fails, only a warning is logged and appPackageName keeps "0",
            // so matching still proceeds.
            try {
                val packageManager = deviceInfo.context.packageManager
                val currentPackage = deviceInfo.context.packageName
                appPackageName = packageManager.getPackageInfo(currentPackage, 0).packageName
            } catch (e: Throwable) {
                val tag = DeviceInfo.TAG
                val message = "getPackageName:$e"
                val args = arrayOf<Any>()
                LogConfig.logger?.warn(tag, message, null, args)
            }
            val versionCode = deviceInfo.versionCode
            val romVersion = deviceInfo.romVersion
            val region = "IN".trim().toString().uppercase()
            val params = customParams.toMap()
            val brand = Build.BRAND
            val sdkInt = Build.VERSION.SDK_INT
            val model = Build.MODEL
            val key = ConfigConstants.debugPreviewPrefix
            val propertiesClass = SystemPropertiesLoader.systemPropertiesClass
            // 通过反射读取系统属性
            val propertyValue = if (propertiesClass != null) {
                try {
                    val method = propertiesClass.getMethod(
                        "getBoolean",
                        String::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    val result = method?.invoke(null, key, false)
                    if (result as Boolean) 1 else 0
                } catch (e: Throwable) {
                    val args = arrayOf<Any>()
                    LogConfig.logger?.warn("SysteProperty", "SystemProperties_get", e, args)
                    0
                }
            } else {
                0
            }
            val conditions = MatchConditions(
                clientId, region, appPackageName, versionCode, "f8ee419", "1000", brand, sdkInt,
                romVersion, model, 0, propertyValue, params
            )
            // The application context is attached after construction, so MatchConditions does not
            // hold this Application instance through its context field.
            conditions.context = applicationContext
            val newConfig = CloudConfigCtrl(
                appContext, env, logger, 100, dataProviderFactory, entityConverterFactory,
                entityAdapterFactories, configProviders, classList, "64413", "", conditions, true, false
            )
            cloudConfig = newConfig
            // The controller is stored under the same key before its services are registered, so a
            // later lookup in this process finds it.
            CloudConfigCtrl.instances()[instanceKey] = WeakReference(newConfig)
            // The statistics handler is chosen by class presence: if the named class loads, the
            // shared StatisticsReporter is used, otherwise a DefaultStatisticHandler. Only
            // ClassNotFoundException is caught.
            var hasStatistics = false
            try {
                Class.forName("com.oplus.nearx.cloudconfig.statistics.StatisticHandler")
                hasStatistics = true
            } catch (e: ClassNotFoundException) {
            }
            val statistics: StatisticReporter = if (hasStatistics) {
                StatisticsReporter
            } else {
                DefaultStatisticHandler(applicationContext, logger)
            }
            // Every service is registered before InitTask is scheduled, so initialisation can look
            // them up. The AreaHost is attached to the controller only after it has been
            // registered.
            newConfig.registerService(StatisticReporter::class.java, statistics)
            newConfig.registerService(HttpClient::class.java, httpClient)
            newConfig.registerService(AreaHost::class.java, updateChecker)
            newConfig.registerService(RetryPolicy::class.java, DefaultRetryPolicy())
            newConfig.registerService(NetStateChecker::class.java, networkCallback)
            newConfig.registerConfigParsers(configParser, *configClasses)
            newConfig.getService(AreaHost::class.java)?.attach(newConfig)
            Scheduler.execute(InitTask(newConfig))
        }
        // Both branches leave cloudConfig non-null here, so the ConfigManager singleton always
        // receives a controller.
        cloudInstance.cloudConfig = cloudConfig

        // LifecycleRegistry state is static, and this flag keeps module loading and module
        // onCreate calls to a single run per process.
        if (!LifecycleRegistry.initialized) {
            LifecycleRegistry.initialized = true
            /**
             * 启动代理子模块的初始化
             */
            for (className in LifecycleRegistry.config.lifecycleClassNames) {
                if (TextUtils.isEmpty(className)) {
                    // An empty class name ends the loop, so any names after it are never loaded.
                    break
                }
                var proxy: IModuleLifecycle? = null
                try {
                    // A class that loads but is not an IModuleLifecycle gives null and is skipped
                    // without a log, whereas exceptions from loading or constructing it are
                    // logged.
                    proxy = Class.forName(className).newInstance() as? IModuleLifecycle
                } catch (e: java.lang.Exception) {
                    Log2.error(LifecycleConfig.tag, "load class failed :$className")
                }

                proxy?.let {
                    LifecycleRegistry.lifecycles.add(it)
                }
            }

            // Sorting happens before any callback, so onCreate here, and onLowMemory and
            // onTerminate later, reach the modules in priority order.
            Collections.sort(LifecycleRegistry.lifecycles, LifecycleRegistry.PriorityComparator())

            /**
             * 回调代理子模块的onCreate()
             */
            for (proxy in LifecycleRegistry.lifecycles) {
                proxy.onCreate(this)
            }
        }

        /**
         * Android 9.0 及以上，为非主进程设置独立的 WebView 数据目录
         */
        if (Build.VERSION.SDK_INT >= 28) {
            // From API 28 each process needs its own WebView data directory, and
            // setDataDirectorySuffix must run before that process uses WebView. Any error is
            // swallowed and the default directory is kept.
            try {
                // 获取当前进程名
                var processName = ""
                // The current pid is matched against the running processes. If none matches,
                // processName stays empty and the suffix becomes the current time in milliseconds,
                // so each start gets a fresh directory.
                var pid = android.os.Process.myPid()
                val am: ActivityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val runningApps = am.runningAppProcesses.iterator()
                while (runningApps.hasNext()) {
                    val procInfo: ActivityManager.RunningAppProcessInfo = runningApps.next()
                    if (procInfo.pid == pid) {
                        processName = procInfo.processName
                        break
                    }
                }
                /**
                 * 不等于主进程的 添加webview数据目录后缀
                 */
                if ("com.ixtavio.cs" != processName) {
                    //根据进程名设置不同的目录
                    WebView.setDataDirectorySuffix(
                        if (TextUtils.isEmpty(processName)) System.currentTimeMillis()
                            .toString() else processName
                    )
                }
            } catch (ex: Throwable) {
            }
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()

        // Callbacks go to modules in sorted order; if none were loaded, the list is empty and
        // nothing runs.
        for (proxy in LifecycleRegistry.lifecycles) {
            proxy.onLowMemory()
        }
    }

    override fun onTerminate() {
        super.onTerminate()

        // Android calls onTerminate only in emulated process environments, never on production
        // devices, so modules cannot rely on this callback for cleanup.
        for (proxy in LifecycleRegistry.lifecycles) {
            proxy.onTerminate()
        }
    }

}
