/*
 * Central controller for one config product. It holds the environment, directories and
 * ConfigController, keeps a registry of service implementations, and builds proxy-backed config
 * services through ServiceProxyFactory. Error logging and event sending go to whatever ErrorLogger
 * or StatisticReporter has been registered, so both do nothing until registerService supplies
 * them. An update goes through requestUpdate, which needs a registered NetStateChecker that
 * reports network and allows one update per 120 seconds, then reaches the static checkUpdate,
 * which schedules an UpdateRequestTask. A process-wide map of weak references keyed by BuildKey is
 * exposed through instances().
 */
package cloudconfig

import android.content.Context
import app.config.proto.CachedConfig
import b.a.a.b.client.BytesSource
import b.a.a.b.client.CallAdapter
import b.a.a.b.client.ConfigLogger
import b.a.a.b.client.Converter
import cloudconfig.client.ServiceKeyResolver
import b.a.a.b.client.ErrorLogger
import b.a.a.b.client.EventSender
import b.a.a.b.client.StatisticReporter
import app.config.update.ConfigController
import app.config.update.UpdateRequestTask
import app.config.update.ConfigsUpdateLogic
import app.config.update.DirConfig
import app.cloud.observable.EntityConverterImpl
import app.match.BuildKey
import app.match.MatchConditions
import app.observable.Scheduler
import cloudconfig.proxy.ServiceInvocationHandler
import cloudconfig.proxy.ServiceProxyFactory
import common.log.Logger
import netstate.NetStateChecker
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class CloudConfigCtrl(
    val context: Context,
    val apiEnv: ApiEnv,
    val logger: Logger,
    sampleRatio: Int,
    val apiConfig: ConfigLogger.LoggerFactory<*>,
    val fileConfig: Converter.NoOpConverterFactory,
    val callAdapters: CopyOnWriteArrayList<CallAdapter.CallAdapterFactory>,
    val localConfigs: List<BytesSource>,
    val defaultServices: List<Class<*>>,
    val productId: String,
    configDir: String,
    val matchConditions: MatchConditions,
    val fireUntilFetched: Boolean,
    val netStateEnabled: Boolean,
) : ErrorLogger, EventSender {
    /**
     * Milliseconds of the last scheduled update. It stays 0 until one is scheduled, so the first
     * requestUpdate is never throttled.
     */
    private var lastUpdateTime: Long = 0
    val defaultConfigs: List<Converter.ConverterFactory> = listOf(EntityConverterImpl.ENTITY_FACTORY)
    val proxyFactory = ServiceProxyFactory(this)
    private val serviceRegistry = ServiceRegistry()
    val providerCache: ConcurrentHashMap<String, ConfigLogger<*>> = ConcurrentHashMap()
    val dirConfig = DirConfig(context, apiEnv, productId, configDir, matchConditions.toString(), logger, netStateEnabled)
    val dataSourceManager = ConfigController(this, productId, sampleRatio, dirConfig, matchConditions)
    /**
     * InitTask sets this to true once the local configs have loaded, or earlier when
     * fireUntilFetched is false.
     */
    val updateInProgress = AtomicBoolean(false)

    companion object {
        // The map is created on first access. Weak references let a controller be collected while
        // its entry stays in the map.
        private val instances: ConcurrentHashMap<BuildKey, WeakReference<CloudConfigCtrl>> by lazy {
            ConcurrentHashMap<BuildKey, WeakReference<CloudConfigCtrl>>()
        }
        private val initialized = AtomicBoolean(false)

        /** An update check is running: set when one is scheduled, cleared when it ends. */
        @JvmField
        val isRequesting = AtomicBoolean(false)

        fun instances(): ConcurrentHashMap<BuildKey, WeakReference<CloudConfigCtrl>> = instances

        fun logCloudConfig(ctrl: CloudConfigCtrl, format: String) {
            ctrl.logger.i("CloudConfig", format)
        }

        // Joins the given keys with the config ids that the state listener tracks, removes
        // duplicates and schedules one UpdateRequestTask. For example, keyList [a] plus tracked
        // [a, b] gives [a, b]. When there are no keys, or no updater, it returns false, schedules
        // nothing and leaves lastUpdateTime unchanged.
        fun checkUpdate(ctrl: CloudConfigCtrl, keyList: List<String> = CopyOnWriteArrayList<String>()): Boolean {
            val manager: ConfigController = ctrl.dataSourceManager
            val context: Context = ctrl.context
            val allKeys = keyList + manager.stateListener.getConfigIds()
            val canUpdate = if (allKeys.isNotEmpty()) {
                // A null updater returns false at once, before isRequesting or lastUpdateTime are
                // touched.
                val updater: ConfigsUpdateLogic = manager.getManager() ?: return false
                val uniqueKeys: List<String> = allKeys.distinct()
                val task = UpdateRequestTask(updater, uniqueKeys, context)
                isRequesting.set(true)
                Scheduler.execute(task)
                true
            } else {
                false
            }
            if (canUpdate) {
                ctrl.lastUpdateTime = System.currentTimeMillis()
            }
            return canUpdate
        }
    }

    /**
     * The error is dropped when no ErrorLogger is registered.
     */
    override fun logError(msg: String, throwable: Throwable) {
        getService(ErrorLogger::class.java)?.logError(msg, throwable)
    }

    override fun send(context: Context, categoryId: String, eventId: String, map: Map<String, String>) {
        // The event is dropped when no StatisticReporter is registered. The numeric argument is
        // fixed for every event.
        getService(StatisticReporter::class.java)?.report(context, 20246, categoryId, eventId, map)
    }

    fun requestUpdate(force: Boolean): Boolean {
        var result = false
        // Without a registered NetStateChecker this stays false and no update is attempted.
        if (isNetStateReady()) {
            var shouldUpdate = true
            // Requests within 120 seconds of the last one are skipped unless forced
            val elapsed = System.currentTimeMillis() - lastUpdateTime
            // For example, a last update at 1,000,000 ms and a call at 1,100,000 ms give an
            // elapsed time of 100,000, which is at most 120,000, so only force proceeds. A call at
            // 1,130,000 ms proceeds in any case.
            if (elapsed <= 120000L && !force) {
                shouldUpdate = false
                logger.i("Update($productId)",
                    "you has already requested in last 120 seconds [Gateway version checker] from CheckUpdate")
            }
            if (shouldUpdate) {
                val updated = checkUpdate(this)
                if (updated) {
                    result = true
                }
            }
        }
        return result
    }

    fun getIsTestOrDev(): Boolean = apiEnv.isTestOrDev()

    @Suppress("UNCHECKED_CAST")
    fun <R, T> createCallAdapter(returnType: Type, annotations: Array<Annotation>): CallAdapter<R, T> {
        val factories: List<CallAdapter.CallAdapterFactory?> = callAdapters
        val start = factories.indexOf(null) + 1
        for (index in start until callAdapters.size) {
            val adapter = callAdapters[index].get(returnType, annotations, this)
            if (adapter != null) {
                return adapter as CallAdapter<R, T>
            }
        }
        val builder = StringBuilder("Could not locate call adapter for ")
        builder.append(returnType)
        builder.append(".\n")
        builder.append("  Tried:")
        for (index in start until callAdapters.size) {
            builder.append("\n   * ")
            builder.append(callAdapters[index].javaClass.name)
        }
        throw IllegalArgumentException(builder.toString())
    }

    /**
     * Looks the service up by class name and returns null when none is registered. registerService
     * checks isInstance, so a found entry belongs to clazz.
     */
    fun <T> getService(clazz: Class<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return serviceRegistry.services.get(clazz.name) as T?
    }

    fun getConfigKey(service: Class<*>): Pair<String, Int> {
        return proxyFactory.resolveServiceKey(service)
    }

    fun isNetStateReady(): Boolean {
        val checker = getService(NetStateChecker::class.java)
        return checker != null && checker.isNetworkAvailable()
    }

    /**
     * Read from dirConfig's preferences. It is 0 when no version has been stored.
     */
    fun getProductVersion(): Pair<String, Int> {
        val version = dirConfig.prefs.getInt("ProductVersion", 0)
        return Pair(productId, version)
    }

    /**
     * A null impl is ignored. A later registration for the same class name replaces the earlier
     * one.
     */
    fun <T> registerService(clazz: Class<T>, impl: T?) {
        if (impl != null) {
            if (!clazz.isInstance(impl)) {
                throw IllegalArgumentException(
                    "make sure you have correct service, current $impl is not instance of $clazz"
                )
            }
            serviceRegistry.services.put(clazz.name, impl)
        }
    }

    /**
     * Only a resolver that is not null and not Default is applied. Each class's config code is
     * checked first: a null or empty code throws in TEST, is logged in RELEASE and passes silently
     * in DEV. The resolver is then attached only to classes that have none yet, so the first
     * registration wins.
     */
    fun registerConfigParsers(parser: ServiceKeyResolver?, vararg clazz: Class<*>) {
        if (parser != null && parser != ServiceKeyResolver.Default) {
            val classes = clazz.copyOf()
            for (service in classes) {
                val configCode: CharSequence? = parser.resolveServiceKey(service).first
                if (configCode == null || configCode.length == 0) {
                    val message = "custom configParser " + service.name + " configCode must not be null or empty !!!"
                    if (apiEnv == ApiEnv.TEST) {
                        throw IllegalArgumentException(message)
                    }
                    if (apiEnv == ApiEnv.RELEASE) {
                        logger.e("ConfigError", message, null)
                    }
                }
            }
            val newClasses = ArrayList<Class<*>>()
            for (service in classes) {
                if (!proxyFactory.resolvers.containsKey(service)) {
                    newClasses.add(service)
                }
            }
            for (service in newClasses) {
                proxyFactory.resolvers.put(service, parser)
            }
        }
    }

    /**
     * Returns the state listener's trace for this id, creating one if there is none.
     */
    fun traceState(configId: String): CachedConfig = dataSourceManager.stateListener.getOrCreateTrace(configId)

    /**
     * The typed config service [service]: its methods query the config named by its @ConfigSource.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> create(service: Class<T>): T = Proxy.newProxyInstance(
        service.classLoader, arrayOf(service), ServiceInvocationHandler(proxyFactory, getConfigKey(service).first)
    ) as T
}
