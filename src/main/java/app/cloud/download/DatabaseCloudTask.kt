/*
 * Inflates a downloaded gzip config from data.tempConfigFile into a SQLite database file and
 * checks that the file opens read-only. The target path comes from CommonUtils.getDbFilePath,
 * using the config's id, version and type. execute submits this Callable to Manager and, once the
 * pool has logged its outcome, runs a no-argument callback; the Pair result is not forwarded to
 * it. call reports steps 2, 3 and 4 to the optional TaskStat listener and records errors there.
 * The running flag decides whether an existing target file is reused or unzipped again.
 */
package app.cloud.download

import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import app.config.proto.CloudConfigInfo
import cloudconfig.task.TaskStat
import app.config.update.DirConfig
import app.device.util.CommonUtils
import app.executor.TaskCallback
import app.executor.ThreadPoolStatus
import app.executor.pool.Manager
import okio.GzipSource
import okio.buffer
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("unused")
internal class DatabaseCloudTask(
    private val dirConfig: DirConfig,
    private val data: SourceDownRet,
    private val listener: TaskStat? = null
) : Callable<Pair<Boolean, String>> {
    private val taskName = "DatabaseHandleCloudTask"
    private var running = AtomicBoolean(false)

    /**
     * The path is rebuilt on every call from the lazily cached config. With no config, the
     * fallbacks are version -1 and type 0.
     */
    private fun getFilePath(): String {
        return CommonUtils.getDbFilePath(
            dirConfig,
            getConfig()?.configId ?: "",
            getConfig()?.configVersion ?: -1,
            getConfig()?.configType ?: 0
        )
    }

    /**
     * The lazy delegate reads data.updateConfig once, on first access. Every later path lookup
     * uses that same snapshot.
     */
    private val configLazy by lazy {
        data.updateConfig
    }

    fun execute(callback: () -> Unit) {
        // The pool calls onResult on completion, cancel or failure. Logging is its only use of the
        // status.
        Manager.enqueue(this@DatabaseCloudTask, object : TaskCallback {
            override fun onResult(status: ThreadPoolStatus?, result: Any?, thread: Thread?, e: Throwable?) {
                @Suppress("UNCHECKED_CAST")
                result as Pair<Boolean, String>?
                when (status) {
                    ThreadPoolStatus.COMPLETE -> {
                        dirConfig.logTask(
                            "线程池执行任务成功,线程 : ${thread?.name}",
                            taskName = taskName,
                            tr = e
                        )
                    }
                    ThreadPoolStatus.CANCEL -> {
                        dirConfig.logTask(
                            "线程池执行任务失败,线程 : ${thread?.name}",
                            taskName = taskName,
                            tr = e
                        )
                    }
                    null -> {
                        dirConfig.logTask(
                            "线程池执行任务异常,线程 : ${thread?.name}",
                            taskName = taskName,
                            tr = e
                        )
                    }
                    else -> {
                        dirConfig.logTask(
                            "线程池执行任务异常,线程 : ${thread?.name}",
                            taskName = taskName,
                            tr = e
                        )
                    }
                }
                // This runs after logging for every status, but it receives nothing, so the
                // success flag and path stay with the pool.
                callback.invoke()
            }
        }, false, 30L, TimeUnit.SECONDS)
    }

    private fun getConfig(): CloudConfigInfo? {
        return configLazy
    }

    override fun call(): Pair<Boolean, String> {
        var unZipFile: File? = null
        if (data.isDataValid) {
            listener?.reportStep(2, null)
            // On a fresh instance, running is false, so compareAndSet succeeds and the first call
            // always unzips. If the flag is still set, the file is unzipped only when it is
            // missing; otherwise the existing file is reused.
            if (running.compareAndSet(false, true) || !File(getFilePath()).exists()) {
                // The parent directories are created before the sink is opened so the write has a
                // directory to land in.
                unZipFile = File(getFilePath()).apply {
                    parentFile?.apply {
                        if (!exists())
                            mkdirs()
                    }
                }
                try {
                    val sink = CommonUtils.openSink(unZipFile)
                    val bufferedSink = sink.buffer()
                    // GzipSource inflates the temp download while writeAll streams it into the
                    // target database file.
                    val source = GzipSource(CommonUtils.openSource(File(data.tempConfigFile ?: "")))
                    bufferedSink.writeAll(source)
                    bufferedSink.flush()
                    bufferedSink.close()
                    source.close()
                    // The temp file is deleted only after the whole write succeeds. If any step
                    // throws, unZipFile becomes null, the validation below is skipped, and the
                    // result is false.
                    File(data.tempConfigFile!!).delete()
                } catch (e: Exception) {
                    listener?.recordError(e)
                    unZipFile = null
                }
            } else {
                // Reuse the existing database file and discard the newly downloaded temp file.
                unZipFile = File(getFilePath())
                File(data.tempConfigFile ?: "").run {
                    if (exists())
                        delete()
                }
            }
        }
        // success stays false when the data is invalid, the unzip failed, the file is missing, or
        // the open throws or does not report isOpen.
        var success = false
        if (unZipFile != null) {
            if (unZipFile.exists()) {
                listener?.reportStep(3, null)
                try {
                    unZipFile.setWritable(true)
                    // Opening read-only checks that the file really is a SQLite database. Only
                    // SQLException is caught here; other exceptions reach the pool.
                    val db = SQLiteDatabase.openDatabase(
                        unZipFile.absolutePath,
                        null,
                        SQLiteDatabase.OPEN_READONLY //只读模式
                    )
                    // running is cleared only after openDatabase returns without throwing.
                    running.set(false)
                    if (db.isOpen) {
                        db.close()
                        listener?.reportStep(4, getFilePath())
                        success = true
                    }
                } catch (e: SQLException) {
                    listener?.recordError(e)
                }
            }
        }
        // The path is returned even on failure, so callers must check the Boolean first.
        return Pair(success, getFilePath())
    }
}
