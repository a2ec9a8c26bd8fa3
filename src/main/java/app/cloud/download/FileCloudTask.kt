/*
 * Inflates a downloaded gzip config from data.tempConfigFile into a plain file and returns that
 * file's absolute path. It follows the same flow as DatabaseCloudTask, with three differences: the
 * path type is fixed at 2, nothing is opened as a database, and a readability check triggers step
 * 4. execute enqueues the Callable on Manager and runs a no-argument callback after the pool
 * outcome is logged. The running flag and the file's existence decide whether to unzip again or
 * reuse what is on disk.
 */
package app.cloud.download

import cloudconfig.task.TaskStat
import app.config.update.DirConfig
import app.device.util.CommonUtils
import app.executor.TaskCallback
import app.executor.ThreadPoolStatus
import app.executor.pool.Manager
import okio.GzipSource
import okio.buffer
import java.io.File
import java.sql.SQLException
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal class FileCloudTask(
    private val dirConfig: DirConfig,
    private val data: SourceDownRet,
    private val listener: TaskStat? = null
) : Callable<String> {
    private val taskName = "FileHandleCloudTask"
    private var running = AtomicBoolean(false)

    private val configLazy by lazy {
        data.updateConfig
    }

    /**
     * The type argument is always 2, whatever configType the cached config holds.
     */
    private fun getFilePath(): String {
        return CommonUtils.getDbFilePath(
            dirConfig,
            configLazy?.configId ?: "",
            configLazy?.configVersion ?: -1,
            2
        )
    }

    /**
     * The String result is not forwarded; the callback only signals that the pool has finished.
     */
    fun execute(callback: () -> Unit) {
        Manager.enqueue(this@FileCloudTask, object : TaskCallback {
            override fun onResult(status: ThreadPoolStatus?, result: Any?, thread: Thread?, e: Throwable?) {
                result as String?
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
                callback.invoke()
            }
        }, false, 30L, TimeUnit.SECONDS)
    }

    override fun call(): String {
        // The target File is built once so the unzip, the cleanup and the final checks all use the
        // same path.
        val unZipFile = File(getFilePath())
        if (data.isDataValid) {
            listener?.reportStep(2, null)
            // Unzips when no run is in progress or the file is missing. On failure the error goes
            // to the listener and any partial file is removed.
            if (running.compareAndSet(false, true) || !unZipFile.exists()) {
                try {
                    val sink = CommonUtils.openSink(unZipFile)
                    val bufferedSink = sink.buffer()
                    val source = GzipSource(CommonUtils.openSource(File(data.tempConfigFile ?: "")))
                    bufferedSink.writeAll(source)
                    bufferedSink.flush()
                    bufferedSink.close()
                    source.close()
                    // The temp download is removed only after the target has been fully written
                    // and closed.
                    File(data.tempConfigFile!!).delete()
                } catch (e: Exception) {
                    unZipFile.delete()
                    listener?.recordError(e)
                }
            } else {
                // The existing target is kept, so the new temp download is discarded.
                File(data.tempConfigFile ?: "").run {
                    if (exists())
                        delete()
                }
            }
        }
        // This check runs even when the data is invalid. A file left by an earlier run still
        // reports steps 3 and 4.
        if (unZipFile.exists()) {
            listener?.reportStep(3, null)
            try {
                unZipFile.setWritable(true)
                // running is cleared whenever the target exists, before the readability check.
                running.set(false)
                // Step 4 is reported only for a readable file; an unreadable file reports nothing
                // more.
                if (unZipFile.canRead()) {
                    listener?.reportStep(4, getFilePath())
                }
            } catch (e: SQLException) {
                listener?.recordError(e)
            }
        }
        // The path is returned in every case, so a caller cannot tell success from the return
        // value alone.
        return unZipFile.absolutePath
    }
}
