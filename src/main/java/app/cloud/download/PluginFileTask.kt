/*
 * Decompresses a downloaded gzip plugin bundle, extracts it into the plugin folder and checks it
 * against its TapManifest. call() derives a temp path and a plugin folder from the config id and
 * version, unpacks the bundle, and then hashes every file in the chosen folder except the manifest
 * against the manifest's MD5 values. Verification failures return an empty PluginManifest.
 * Progress and errors go to the optional listener. executeWithCallback runs call() on the shared
 * pool.
 */
package app.cloud.download

import app.device.util.CommonUtils
import app.config.update.DirConfig
import app.config.proto.CloudConfigInfo
import app.config.proto.PluginInfo
import app.sdk.core.plugin.proto.PluginManifest
import cloudconfig.task.TaskStat
import app.sdk.core.plugin.util.FileUtils
import app.executor.TaskCallback
import app.executor.ThreadPoolStatus
import app.executor.pool.Manager
import okio.Buffer
import okio.BufferedSink
import okio.GzipSource
import okio.buffer
import java.io.File
import java.sql.SQLException
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class PluginFileTask(
    private val dirConfig: DirConfig,
    private val sourceData: SourceDownRet,
    private val listener: TaskStat?
) : Callable<PluginManifest>{
    private val logTag = "PluginFileHandlerCloudTask"
    /**
     * Read once on first use; when it is null, the plugin folder path falls back to an empty id
     * and version -1.
     */
    private val _config by lazy { this.sourceData.updateConfig }
    /**
     * Set by the first call() that unpacks the bundle and cleared only after verification passes.
     */
    private val claimed = AtomicBoolean(false)
    /**
     * The callback runs after logging for every status, including cancel, so it does not signal
     * success.
     */
    fun executeWithCallback(callback: () -> Unit) {
        Manager.enqueue(this, object : TaskCallback {
            override fun onResult(
                threadPoolStatus: ThreadPoolStatus?,
                result: Any?,
                thread: Thread?,
                throwable: Throwable?
            ) {
                // A null or unknown status falls into the exception branch.
                when(threadPoolStatus) {
                    ThreadPoolStatus.COMPLETE -> {
                        dirConfig.logTask("线程池执行任务成功," + "线程 : " + thread?.name, logTag, throwable)
                    }
                    ThreadPoolStatus.CANCEL -> {
                        dirConfig.logTask("线程池执行任务失败," + "线程 : " + thread?.name, logTag, throwable)
                    }
                    else -> {
                        dirConfig.logTask("线程池执行任务异常," + "线程 : " + thread?.name, logTag, throwable)
                    }
                }
                callback.invoke()
            }
        }, false, 30L, TimeUnit.SECONDS)
    }

    fun getConfig(
    ): CloudConfigInfo? {
        return _config
    }

    /**
     * Callers should test plugins for emptiness rather than expect an exception on bad input.
     */
    override fun call(): PluginManifest {
        val _dirConfig: DirConfig = dirConfig
        /**
         * 插件安装目录(temp目录)
         */
        val pluginTempFolder: File = File(
            CommonUtils.getDbFilePath(_dirConfig,
                getConfig()?.configId + "_plugin_temp", getConfig()?.configVersion ?: -1, 2)
        )
        /**
         * 插件提取目录
         */
        val pluginFolder: File = File(
            CommonUtils.getDbFilePath(_dirConfig,
                getConfig()?.configId ?: "", getConfig()?.configVersion ?: -1, 3)
        )
        // Created up front so extraction has a target.
        if (!pluginFolder.exists()) {
            pluginFolder.mkdirs()
        }
        // 后续校验所使用的目录
        var manifestFolder: File = pluginFolder
        //转存提取&校验多插件
        if (sourceData.isDataValid) {
            listener?.reportStep(2, null)
            // Unpacks when this call claims the task or the temp path is missing; otherwise the
            // earlier output is reused.
            if (claimed.compareAndSet(false, true) || !pluginTempFolder.exists()) {
                try {
                    val bufferedSink: BufferedSink =
                        CommonUtils.openSink(
                            pluginTempFolder
                        ).buffer()
                    val gzipSource: GzipSource =
                        GzipSource(CommonUtils.openSource(File(sourceData.tempConfigFile ?: "")))
                    bufferedSink.writeAll(gzipSource)
                    // Flushed before closing so all decompressed bytes are on disk before
                    // extraction reads them.
                    bufferedSink.flush()
                    bufferedSink.close()
                    gzipSource.close()
                    // The compressed download is no longer needed once decompressed.
                    File(sourceData.tempConfigFile ?: "").delete()
                    // The temp file is kept when extraction fails.
                    if (FileUtils.extract(pluginTempFolder, pluginFolder, listener)) {
                        pluginTempFolder.delete()
                    }
                }catch (e: Exception) {
                    // Errors are recorded, not rethrown, so verification still runs on whatever
                    // the folder holds.
                    listener?.recordError(e)
                }
            }else {
                File(sourceData.tempConfigFile ?: "").delete() //删除无用的文件
                // The directory check below yields an empty manifest unless this path is a
                // directory.
                manifestFolder = pluginTempFolder
            }
        }
        /** 将TapManifest中的md5 与 解压的多插件中每个插件的md5 进行对比判断md5 */
        val pluginMd5ArrayList:CopyOnWriteArrayList<String> = CopyOnWriteArrayList()
        // Each return@run exits with an empty manifest; only full success yields the decoded one.
        val pluginManifest: PluginManifest = run {
            if (!(manifestFolder.exists() && manifestFolder.isDirectory)) {
                return@run PluginManifest()
            }
            /** step 1： 验证清单中每个插件的md5是否有值 */
            val tapManifestFile = manifestFolder.listFiles(TapManifestFilter)
                ?.let{ it.firstOrNull() }
            // A missing or unreadable manifest gives null bytes, which decode to an empty
            // manifest, as an empty file does.
            val tapManifestBytes: ByteArray? = tapManifestFile?.let { file ->
                if (file.canRead()) file else null
            }?.readBytes()
            val _pluginManifest: PluginManifest = tapManifestBytes?.let {
                if (it.isEmpty()) null
                else PluginManifest.ADAPTER.decode(it)
            } ?: PluginManifest()
            /** step 2： 验证插件文件是否与md5值一致 */
            if (_pluginManifest.plugins.isNullOrEmpty()) {
                return@run PluginManifest()
            }
            // 将清单中的md5存入list中
            for (plugin: PluginInfo in _pluginManifest.plugins) {
                // One plugin without an MD5 fails the whole manifest.
                if (plugin.md5.isNullOrEmpty()) {
                    listener?.recordError(RuntimeException("TapManifest中${plugin.pluginName}插件文件MD5值为空...请检查TapManifest文件!"))
                    return@run PluginManifest() //清空清单列表，清单校验失败
                }else {
                    pluginMd5ArrayList.add(plugin.md5 ?: "")
                }
            }
            // Each file is read fully into memory to be hashed.
            manifestFolder.listFiles { pathName ->
                pathName.name != "TapManifest" //排除清单文件
            }?.forEach { pluginFile: File? ->
                val pluginSource = CommonUtils.openSource(pluginFile!!)
                val md5Buffer = Buffer()
                md5Buffer.writeAll(pluginSource)
                // okio's hex() is lowercase, so manifest MD5 values must be lowercase to match.
                val fileMd5: String = md5Buffer.readByteString().md5().hex()
                pluginSource.close()
                // Only membership is checked: with manifest hashes A and B, a folder holding one
                // file hashing to A passes.
                if (!pluginMd5ArrayList.contains(fileMd5)) {
                    listener?.reportStep(-6, null)
                    listener?.recordError(RuntimeException(
                        pluginFile.name +
                                "文件MD5值校验失败，" +
                                pluginFile.name + " MD5：" + fileMd5 +
                                " PluginInfo MD5：" + pluginMd5ArrayList +
                                " ...请检查插件文件！")
                    )
                    return@run PluginManifest() //清空清单列表，清单校验失败
                }
            }
            _pluginManifest
        }

        //多插件状态提示
        if (pluginManifest.plugins.isNotEmpty() && manifestFolder.exists()) {
            // Releasing the claim lets a later call unpack again; step 4 carries the folder path.
            listener?.reportStep(3, null)
            try {
                manifestFolder.setWritable(true)
                claimed.set(false)
                if (manifestFolder.canRead()) {
                    listener?.reportStep(4, manifestFolder.absolutePath)
                }
            } catch (throwable: SQLException) {
                listener?.recordError(throwable)
            }
        }
        return pluginManifest
    }
}
