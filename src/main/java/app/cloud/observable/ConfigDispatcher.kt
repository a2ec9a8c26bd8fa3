/*
 * Tracks the load state of each config id by receiving lifecycle events as an EventReporter. Each
 * handler updates a CachedConfig in configMap, and most handlers create that entry if it is
 * missing. Some handlers also save the version in dirConfig.prefs. Every handler then forwards the
 * same event unchanged to each registered listener. reportPendingKeys fills pinnedIds and
 * pendingIds, and logEvent removes an id from pendingIds once an update reaches it. New or
 * refreshed entries take their isPinned flag from pinnedIds. All shared state is held in
 * concurrent collections, which getConfigIds and pendingConfigIds read without further locking.
 */
package app.cloud.observable

import app.config.proto.CachedConfig
import app.config.proto.CloudConfigInfo
import app.config.update.ConfigController
import app.config.update.DirConfig
import app.device.util.CommonUtils
import b.a.a.b.client.EventReporter
import common.log.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class ConfigDispatcher(
    val callback: ConfigController,
    val dirConfig: DirConfig,
    val logger: Logger,
) : EventReporter {
    /**
     * Ids pinned by reportPendingKeys, kept in insertion order; none of the shown code removes
     * them.
     */
    val pinnedIds = CopyOnWriteArrayList<String>()
    val configMap = ConcurrentHashMap<String, CachedConfig>()
    /**
     * Each listener receives every event only after this dispatcher has updated its own entry.
     */
    val listeners = CopyOnWriteArrayList<EventReporter>()

    /** The pinned ids that no network update has reached yet. */
    val pendingIds = CopyOnWriteArrayList<String>()

    override fun logEvent(status: Int, configId: String, version: Int, path: String) {
        log("onConfigUpdated .. [$configId, $status, $version] -> $path")
        // The version is saved only when the update carries a non-empty file path.
        if (path.isNotEmpty()) dirConfig.prefs.edit().putInt(configId, version).apply()
        if (configMap[configId] == null) {
            configMap[configId] = CachedConfig(dirConfig, configId)
            log("new Trace[$configId] is create when onConfigUpdated....")
        }
        configMap[configId]?.let {
            it.configType = status
            it.updatePath(path)
            it.version = version
            // A positive version sets state 101, and a zero or negative version sets -8.
            it.state = if(version>0) 101 else -8
        }
        listeners.forEach {
            it.logEvent(status, configId, version, path)
        }
        // The id is dropped from the pending set under its own lock, so other code synchronizing
        // on that lock never sees a half-updated set.
        synchronized(pendingIds) {
            if (pendingIds.contains(configId)) {
                pendingIds.remove(configId)
            }
        }
    }

    /**
     * Marks each listed config as hardcoded. A new entry is created with the listed type and
     * version, and an existing entry has both overwritten.
     */
    override fun reportChanges(configList: List<CloudConfigInfo>) {
        log("on hardcoded Configs copied and preload.. $configList")
        configList.forEach {
            val configId = it.configId
            val version = it.configVersion
            if (configMap[configId] == null) {
                configMap[configId] = CachedConfig(
                    dirConfig,
                    configId,
                    it.configType,
                    version,
                    isHardcoded = true,
                    isPinned = pinnedIds.contains(configId)
                )
                log("new Trace[$configId] is create when onHardCodeLoaded....")
            } else {
                configMap[configId]?.apply {
                    configType = it.configType
                    this.version = version
                    isHardcoded = true
                    isPinned = pinnedIds.contains(configId)
                }
            }
        }
        listeners.forEach {
            it.reportChanges(configList)
        }
    }


    override fun reportKey(configId: String) {
        if (configMap[configId] == null) {
            configMap[configId] = CachedConfig(dirConfig, configId, isPinned = pinnedIds.contains(configId))
            log("new Trace[$configId] is create when onConfigVersionChecking....")
        }
        configMap[configId]?.apply {
            // A version check sets state 10 whether the entry is new or already present.
            state = 10
        }
        listeners.forEach {
            it.reportKey(configId)
        }
    }

    override fun reportConfigs(configList: List<CloudConfigInfo>) {
        log("onConfig cached .. $configList")
        configList.forEach {
            val configId = it.configId
            val version = it.configVersion
            // Unlike logEvent, this saves the version for every listed config, before configMap is
            // looked up.
            dirConfig.prefs.edit().putInt(configId, version).apply()
            if (configMap[configId] == null) {
                configMap[configId] = CachedConfig(
                    dirConfig,
                    configId,
                    it.configType,
                    version,
                    isPinned = pinnedIds.contains(configId)
                )
                log("new Trace[$configId] is create when onCacheConfigLoaded....")
            } else {
                configMap[configId]?.apply {
                    configType = it.configType
                    this.version = version
                    isPinned = pinnedIds.contains(configId)
                }
            }
            configMap[configId]?.apply {
                // The path is derived from the directory, id, version and type, so a new version
                // yields a new path.
                updatePath(CommonUtils.getDbFilePath(this.dirConfig, configId, version, it.configType))
                state = 1
            }
        }
        listeners.forEach {
            it.reportConfigs(configList)
        }
    }

    override fun reportPendingKeys(configIdList: List<String>) {
        log("onConfigBuild and preload.. $configIdList")
        if (configIdList.isNotEmpty()) {
            // Ids that are already pinned are dropped, so neither list gets duplicates. With
            // pinned [a] and input [a, b], only b is added, while listeners still receive the full
            // input.
            val acInfo = configIdList.filterNot { pinnedIds.contains(it) }
            // An id with no entry yet gets its isPinned flag later, when an event creates the
            // entry and checks pinnedIds.
            acInfo.forEach { configMap[it]?.isPinned = true }
            pinnedIds.addAll(acInfo)
            pendingIds.addAll(acInfo)
        }
        listeners.forEach {
            it.reportPendingKeys(configIdList)
        }
    }

    override fun logErrorEvent(status: Int, configId: String, step: Int, e: Throwable?) {
        val message = "onConfig loading failed.. [$configId, $status] -> $step(message:$e)"
        logger.logWarn("ConfigState", message)
        // Unlike most handlers, this one creates no entry, so a failure for an unknown id reaches
        // only the log, the listeners and the callback.
        configMap[configId]?.apply {
            this.step = step
            state = 200
        }
        listeners.forEach {
            it.logErrorEvent(status, configId, step, e)
        }
        // A null cause is replaced by an exception naming the step, and it is used only in the
        // message passed to the callback.
        val throwable = e ?: IllegalStateException("download failed, current step is $step")
        callback.logMessage("on config Data loaded failure: $throwable", "DataSource")
    }

    override fun logDetail(status: Int, configId: String, step: Int) {
        if (configMap[configId] == null) {
            configMap[configId] = CachedConfig(dirConfig, configId)
            log("new Trace[$configId] is create when onConfigLoading....")
        }
        configMap[configId]?.apply {
            this.step = step
            state = 40
        }
        listeners.forEach {
            it.logDetail(status, configId, step)
        }
    }

    fun getConfigIds(): List<String> {
        // Pinned ids come first, followed by the remaining map keys: pinned [b] with keys {a, b}
        // gives [b, a]. When the map is empty, pinnedIds itself is returned rather than a copy.
        return if (configMap.isNotEmpty())
            pinnedIds + (configMap.keys.filterNot { pinnedIds.contains(it) })
        else pinnedIds
    }

    /**
     * Returns a snapshot copy, so later changes to pendingIds do not show in the returned list.
     */
    fun pendingConfigIds(): List<String> = pendingIds.toList()

    fun log(msg: String) {
        logger.logInfo("ConfigState", msg)
    }

    /**
     * If another thread stores an entry between the lookup and putIfAbsent, that stored entry is
     * returned and the newly built one is discarded.
     */
    fun getOrCreateTrace(configId: String): CachedConfig {
        return configMap[configId] ?: CachedConfig(dirConfig, configId)
            .also {
                log("new Trace[$configId] is created.")
                configMap.putIfAbsent(configId, it)?.also { return it }
            }
    }
}
