/*
 * Manages on-disk storage for one product's cloud config data, kept apart per process, per test or
 * dev environment, and per conditions set: a directory tree, database names and a
 * SharedPreferences file, all named from the product key and the encoded conditions.
 * collectSources scans cached files and databases, reads a config id and version from each
 * "...@version" name, and through mergeSource keeps one version per id, deleting the others.
 * refresh deletes data from other conditions sets, and data whose version differs from the
 * supplied update items. The prefs file holds per-config numbers, which config versions were
 * recorded, and the product version. Directory properties are lazy, so folders are created only on
 * first access.
 */
package app.config.update

import android.content.Context
import android.os.Build
import common.log.Logger
import app.config.proto.CloudConfigInfo
import app.config.proto.UpdateConfigItem
import app.device.util.CommonUtils
import cloudconfig.ApiEnv
import b.a.a.b.client.RequestArgs
import cloudconfig.util.ProcessUtils
import cloudconfig.util.StringUtils
import java.io.File
import java.io.FileFilter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Implements RequestArgs by supplying the file prefix, the storage directories, logging and the
 * record of stored config versions.
 */
class DirConfig(override val context: Context,
                         env: ApiEnv,
                         productId: String,
                         configRootDir: String,
                         conditions: String,
                         private val logger: Logger?,
                         debug: Boolean) : RequestArgs {

    /**
     * Used as the conditions subdirectory name and inside filePrefix and prefsName, so each
     * conditions string gets its own storage.
     */
    private val conditionsSuffix = buildString {
        append("Nearx")
        append(StringUtils.encode(conditions))
    }

    var productVersion = -2

    /** How the last update ended: -1 done, 0 failed, 1 waiting for Wi-Fi. */
    var updateState = 0

    /**
     * For example, productId "p1" in process "com.x" outside test or dev gives "p1_com.x". A null
     * process name falls back to "app".
     */
    private val _productKey: String = buildString {
        append(productId)
        append("_")
        append(ProcessUtils.getCurrentProcessName(context) ?: "app")
        if (env.isTestOrDev()) {
            append("_test")
        }
    }
    /**
     * Database names for the current conditions start with this prefix; parseConfigInfo strips it
     * to reach "<configId>@<version>".
     */
    override val filePrefix = "Nearx_${_productKey}_" + conditionsSuffix + "_"
    /**
     * refresh treats any prefs file that shares this name up to the conditions part as belonging
     * to another conditions set.
     */
    val prefsName = "CloudConfig@Nearx_${StringUtils.encode(_productKey)}_" + conditionsSuffix
    val prefs by lazy { context.getSharedPreferences(prefsName, Context.MODE_PRIVATE) }
    private fun log(msg: String, tag: String = "DirData") {
        logger?.log(tag, msg, null)
    }

    fun logTask(msg: String, taskName: String, tr: Throwable? = null) {
        logger?.d(taskName, msg, tr)
    }

    /**
     * Uses configRootDir/<productKey> when a root is given and the folder exists or can be
     * created; otherwise it uses the app-private directory named by the product key.
     */
    private val configDir by lazy {
        if (configRootDir.isNotEmpty()) {
            File(configRootDir + File.separator + _productKey).let {
                if (!it.exists() && !it.mkdirs()) {
                    log("create Dir[$it] failed.., use Default Dir")
                    context.getDir(_productKey, Context.MODE_PRIVATE)
                } else {
                    it
                }
            }
        } else {
            context.getDir(_productKey, Context.MODE_PRIVATE)
        }
    }

    /**
     * mkdir creates only the last level, so this relies on configDir already existing.
     */
    private val conditionDir by lazy {
        File(configDir.toString() + File.separator + conditionsSuffix).let {
            if (!it.exists()) {
                it.mkdir()
            }
            it
        }
    }
    override val filesDir by lazy {
        File(conditionDir.toString() + File.separator + "files").let {
            if (!it.exists()) {
                it.mkdir()
            }
            it
        }
    }
    override val tempDir by lazy {
        File(conditionDir.toString() + File.separator + "temp").let {
            if (!it.exists()) {
                it.mkdirs()
            }
            it
        }
    }
    /**
     * On API 24 and later this is dataDir/shared_prefs. Earlier, it is the first entry under
     * filesDir's parent that passes SharedPrefsFilter, or null if there is none.
     */
    private val sharedPrefsDir by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File(context.dataDir, "shared_prefs")
        } else {
            try {
                context.filesDir.parentFile?.listFiles(SharedPrefsFilter)?.get(0)
            } catch (e: Exception) {
                null
            }
        }
    }

    object ConfigFileFilter : FileFilter {
        /**
         * Matches names such as "Nearx_abc@12": an id of letters, digits, '_' or '-', then '@',
         * then a numeric version.
         */
        private val namePattern = Regex("^Nearx_[A-Za-z0-9_-]+@\\d+\$")
        override fun accept(file: File): Boolean {
            return file.name.matches(namePattern)
        }

    }

    /**
     * Files in filesDir are sources of type 2 or type 3, depending on whether the entry is a plain
     * file or a directory. Databases of the current conditions are type 1.
     */
    fun collectSources(): List<CloudConfigInfo> {
        val sources = CopyOnWriteArrayList<CloudConfigInfo>()
        filesDir.listFiles(ConfigFileFilter)?.forEach { configFile ->
            log(">> local cached fileConfig is $configFile")
            if (configFile.isFile) {
                mergeSource(2, sources, configFile)
            } else {
                mergeSource(3, sources, configFile)
            }
        }
        // Databases are matched only by name, so the File passed on holds just that name.
        context.databaseList().filter { it.matches(Regex("^${filePrefix}\\S+@\\d+\$")) }
            .forEach { dbName ->
                log(">> find local config database is [$dbName]")
                mergeSource(1, sources, File(dbName))
            }
        // Keeps the first entry for each configId. Example: a@3 is already listed and a@5 arrives;
        // mergeSource deletes the a@3 data and puts a@5 at the front, so [a5, a3] reduces to [a5].
        return mutableSetOf<String>().let { set ->
            sources.filter { set.add(it.configId) }
        }
    }

    // type: 1 = database, 2 = single file, 3 = file directory
    fun mergeSource(@DataSource type: Int, sources: MutableList<CloudConfigInfo>, configFile: File) {
        val config = parseConfigInfo(type, configFile)
        var source = sources.firstOrNull { it.configId == config.first }
        if (source == null) {
            sources.add(CloudConfigInfo(config.first, type, config.second))
        } else {
            // Only a strictly newer version replaces the listed one. When versions are equal or
            // the incoming one is older, the incoming file or database is deleted instead.
            if (source.configVersion < config.second) {
                val oldFile = CommonUtils.getDbFilePath(this, config.first, source.configVersion, type).let {
                    File(it)
                }
                if (type == 1) {
                    context.deleteDatabase(oldFile.name)
                } else {
                    oldFile.delete()
                }
                log("delete old data source($type): $oldFile")

                sources.add(0, CloudConfigInfo(config.first, type, config.second))
            } else {
                log("delete old data source($type): $source")
                when (type) {
                    1 -> {
                        context.deleteDatabase(configFile.name)
                    }
                    else -> {
                        configFile.delete()
                    }
                }
            }
        }
    }

    // 当前代码要求configId不能有@字符，@字符后面是configVersion
    fun parseConfigInfo(@DataSource type: Int, file: File): Pair<String, Int> {
        val actualName = when (type) {
            // Type 2 and 3 names drop only "Nearx_". Example: "Nearx_abc@12" becomes "abc@12",
            // then ("abc", 12). A version part that is not a number yields 0.
            2, 3 -> file.name.substring("Nearx_".length)
            else -> file.name.substring(filePrefix.length)
        }

        val split = actualName.split("@")
        val version = split.last().toIntOrNull() ?: 0
        return Pair(split.first(), version)
    }

    /**
     * configData is either one UpdateConfigItem or a list of them. Other conditions folders are
     * removed first, then each files entry, each matching database and each stale prefs file is
     * checked.
     */
    fun refresh(configData: Any) {
        configDir.listFiles()
            .filter { it.name.startsWith("Nearx") && it.name != conditionsSuffix }
            .forEach {
                log("delete other conditions file source: $it")
                deleteRecursively(it)
            }
        filesDir.listFiles()?.forEach {
            checkEach(configData, it)
        }
        context.databaseList()
            .filter {
                val _productPrefixPattern = Regex("Nearx_${_productKey}_\\S+@\\d+\$")
                val activeVersionPrefixPattern = Regex("^${filePrefix}\\S+@\\d+\$")
                it.matches(_productPrefixPattern) && (it.matches(activeVersionPrefixPattern) || !it.matches(activeVersionPrefixPattern))
            }.forEach {
                checkEach(configData, it)
            }
        sharedPrefsDir?.listFiles { _, name ->
            name.startsWith("CloudConfig@Nearx_${StringUtils.encode(_productKey)}_") && name != "$prefsName.xml"
        }?.forEach {
            log("delete other conditions sharedPreference: $it")
            // Clears through the SharedPreferences API before deleting the XML, so any instance
            // this process already holds is emptied too.
            context.getSharedPreferences(it.name.substringBeforeLast("."), Context.MODE_PRIVATE).edit().apply {
                clear()
                commit()
            }
            it.delete()
        }
    }

    /**
     * A String path is handled as a database name and a File as an entry of filesDir. Each item is
     * cast to UpdateConfigItem.
     */
    fun checkEach(data: Any, path: Any) {
        when (data) {
            is List<*> -> data.forEach { item -> cleanStaleSource(item as UpdateConfigItem, path) }
            else -> cleanStaleSource(data as UpdateConfigItem, path)
        }
    }

    fun cleanStaleSource(data: UpdateConfigItem, path: Any) {
        val filePath = when (path) {
            is File -> path.absolutePath
            else -> path as String
        }

        val isDB = path is String
        // For a database, parseConfigInfo gets the full database path but reads only its name,
        // stripping filePrefix.
        val config = if (isDB) parseConfigInfo(1, context.getDatabasePath(path as String)) else parseConfigInfo(2, path as File)

        // A path without the current conditions suffix belongs to another conditions set and is
        // deleted whatever its version. Otherwise it is deleted only when its id matches this item
        // and its version differs.
        if (!filePath.contains(conditionsSuffix)) {
            // 清除之前的条件
            log("delete other conditions data source: $path")
            if (isDB) {
                context.deleteDatabase(path as String)
            } else {
                deleteRecursively(path as File)
            }
        } else if (data.configId == config.first && data.version != config.second) {
            // 清除之前的版本
            log("delete other conditions data source: $path")
            if (isDB) {
                context.deleteDatabase(path as String)
            } else {
                deleteRecursively(path as File)
            }
        }
    }

    fun deleteRecursively(f: File) {
        // Deletes children first, because File.delete fails on a directory that is not empty.
        if (f.isDirectory) f.listFiles()?.forEach { deleteRecursively(it) }
        f.delete()
    }

    fun getConfigInt(configId: String, defaultValue: Int = 0): Int {
        return prefs.getInt(configId, defaultValue)
    }

    fun getConfigLong(configId: String, defaultValue: Long = 0L): Long {
        return prefs.getLong(configId, defaultValue)
    }

    /**
     * Reads the "<configId>_<version>" flag that recordConfig sets to true; unknown pairs return
     * false.
     */
    override fun isConfigRecorded(configId: String, version: Int): Boolean {
        return prefs.getBoolean("${configId}_$version", false)
    }

    override fun printLog(message: String, tag: String, throwable: Throwable?) {
        logger?.e(tag, message, throwable)
    }

    override fun recordConfig(configId: String, version: Int) {
        prefs.edit().putBoolean("${configId}_$version", true).apply()
    }

    override fun updateProductVersion(version: Int) {
        // apply() writes asynchronously, so the value may not be on disk yet when this returns.
        prefs.edit().putInt("ProductVersion", version).apply()
        log("update product version. {ProductVersion -> $version}", "DataSource")
    }
}
