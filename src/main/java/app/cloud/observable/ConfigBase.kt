/*
 * Resolves one data provider per config code, reusing it from the controller's cache when present,
 * and runs queries against it according to its kind. On a cache miss the constructor builds the
 * provider, registers a change handler on the config state, wires file-change callbacks to the
 * shared file handler and caches it. queryEntities branches on the provider type: database rows go
 * through the first matching converter, query providers return their entities, and file providers
 * yield the file itself. The result is logged and passed to a ResultResolver, and condition keys
 * are rewritten at most once per instance.
 */
package app.cloud.observable

import app.config.proto.FormBody
import b.a.a.b.client.ConfigLogger
import b.a.a.b.client.Converter
import b.a.a.b.client.EntityConverter
import cloudconfig.CloudConfigCtrl
import cloudconfig.ConfigChangeHandler
import app.config.proto.QueryParams
import app.device.util.CommonUtils
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @Description:    配置查询的抽象，实现了基础的逻辑，供子类继续扩展
 */
open class ConfigBase<T>(val cloudConfig: CloudConfigCtrl, val configCode: String) {
    val tag = "Observable[$configCode]"
    /**
     * Set once a converter has rewritten the condition keys, so later queries on this instance
     * skip the rewrite.
     */
    val converterApplied = AtomicBoolean(false)
    val provider: ConfigLogger<Any>

    /**
     * A cache hit reuses the stored provider and registers nothing new; only a miss creates, wires
     * and caches one.
     */
    init {
        @Suppress("UNCHECKED_CAST")
        this.provider = if (cloudConfig.providerCache.containsKey(configCode)) {
            cloudConfig.providerCache[configCode]
        } else {
            val config = cloudConfig.traceState(configCode)
            if (config.configType == 0) {
                config.configType = 0
            }
            // While an update is running, a config whose state neither ends in one nor is at least
            // 10 asks for a check of just this code before its provider is built.
            if (cloudConfig.updateInProgress.get() && !CommonUtils.endsWithOne(config.state) && config.state < 10) {
                CloudConfigCtrl.checkUpdate(cloudConfig, listOf(configCode))
            }
            val provider = cloudConfig.apiConfig.create(cloudConfig.context, config)
            // The non-null assertion throws if the factory returns null; otherwise state changes
            // of this config are delivered to the handler.
            config.registerAction(ConfigChangeHandler(provider!!, config, cloudConfig, 0, configCode))
            val checkManager = cloudConfig.proxyFactory
            val checkPushFile = checkManager.fileHandler.value
            // File providers report file changes and query providers report entity changes, both
            // to the same file handler.
            if (provider is FileEntityProvider) {
                provider.setEntityCheckFileChangeInfo { configId, data -> checkPushFile.onFileChanged(configId, data) }
            }
            if (provider is EntityQueryProvider) {
                provider.setEntityCheckFileChangeInfo { configId, data -> checkPushFile.onEntitiesChanged(configId, data) }
            }
            // Cached under the config code so later instances for the same code share this
            // provider.
            cloudConfig.providerCache.put(configCode, provider)
            provider
        } as ConfigLogger<Any>
    }

    /**
     * 使用转换器替换查询条件中的键。
     */
    fun transformMap(converter: Any?, keys: MutableMap<String, String>?) {
        // Acts only when the map has entries and the converter is an EntityConverter; otherwise
        // the map is left as it is.
        if (!(keys.isNullOrEmpty() || converter !is EntityConverter<*, *>)) {
            @Suppress("UNCHECKED_CAST")
            val stringMap = (converter as EntityConverter<Any?, Any?>).transform(keys) as Map<String, String>
            // The map is rewritten in place so the caller's QueryParams carries the converted
            // keys.
            keys.clear()
            keys.putAll(stringMap)
        }

    }

    fun <T> findConverter(queryParams: QueryParams, inType: Class<T>): Converter<T, Any?> {
        val strategies = cloudConfig
        val dataType: Type = queryParams.entityTypes.last()
        // Only factories after the first null entry are tried; with no null, indexOf gives -1 and
        // start is 0. Example: [A, null, B] gives start 2, so only B is asked.
        val start = strategies.defaultConfigs.indexOf<Converter.ConverterFactory?>(null) + 1
        val count = strategies.defaultConfigs.size
        // The first factory that returns a converter wins; null results move on to the next index.
        for (i in start until count) {
            @Suppress("UNCHECKED_CAST")
            val converter = (strategies.defaultConfigs[i].createConverter<T, Any?>(strategies, inType, dataType)
                    ?: continue) as Converter<T, Any?>
            // With no conditions at all, the converter is returned without touching
            // converterApplied.
            if (queryParams.conditions.isNullOrEmpty() && queryParams.extraConditions.isNullOrEmpty()) {
                return converter
            }
            // 查询条件的键只转换一次
            if (!converterApplied.get()) {
                transformMap(converter, queryParams.conditions)
                transformMap(converter, queryParams.extraConditions)
                converterApplied.set(true)
            }
            return converter
        }
        // The error lists the same range of factories that was searched.
        val builder: StringBuilder = StringBuilder("Could not locate converter from ").append(inType).append(" to ").append(dataType).append('.')
        builder.append("\n").append("  Tried:")
        val size = strategies.defaultConfigs.size
        for (i in start until size) {
            builder.append("\n   * ").append(strategies.defaultConfigs[i].javaClass.name)
        }
        throw IllegalArgumentException(builder.toString())
    }

    open fun <R> query(queryParams: QueryParams, adapter: ResultResolver): R {
        val entities = queryEntities<R>(queryParams, adapter)
        return entities
    }

    fun <R> queryEntities(queryParams: QueryParams, adapter: ResultResolver): R {
        return try {
            val result: List<Any?> = if (provider is EntityDbProvider) {
                val converter = findConverter(queryParams, FormBody::class.java)
                (provider as EntityDbProvider).findEntities(queryParams).filterNotNull().map {
                    converter.convert(it) ?: it
                }
            } else if (provider is EntityQueryProvider) {
                (provider as EntityQueryProvider).loadEntities(queryParams)
            } else if (provider is FileEntityProvider) {
                val file = (provider as FileEntityProvider).file
                // A missing or empty file counts as no result.
                if (file.exists() && file.length() > 0) {
                    listOf(file)
                } else {
                    emptyList()
                }
            } else {
                emptyList()
            }

            cloudConfig.logger.debug("Query[$configCode]",
                "\n$queryParams" +
                    ", \nEntityProvider：${provider.javaClass.simpleName}" +
                    ", \nQueryResult：$result"
            )

            adapter.resolveResult(queryParams, result)
        } catch (e: Exception) {
            // On any exception the failure is logged and the resolver still gets an empty list.
            cloudConfig.logger.warn("Query[$configCode]", "query entities failed , reason is $e")
            adapter.resolveResult(queryParams, emptyList<Any>())
        }
    }
}
