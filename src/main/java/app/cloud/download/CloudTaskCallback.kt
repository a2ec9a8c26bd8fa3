/*
 * Turns a thread-pool completion for a NetSourceDownloadTask into a SourceDownRet callback.
 * onResult logs the pool status using the parent's dirConfig and TAG, then hands a result to the
 * callback. It does this for every status value, so the caller hears back whether the task
 * completed, was cancelled or failed.
 */
package app.cloud.download

import app.executor.TaskCallback
import app.executor.ThreadPoolStatus

@Suppress("CanBeParameter")
internal class CloudTaskCallback<V>(
    private val parent: NetSourceDownloadTask,
    private val callback: (SourceDownRet) -> Unit
) : TaskCallback {

    /**
     * Same as LocalSourceCallback but for SourceCloudTask.
     */
    override fun onResult(status: ThreadPoolStatus?, result: Any?, thread: Thread?, e: Throwable?) {
        // A null result, or a result of any other type, becomes a default SourceDownRet(), so the
        // callback below still gets a non-null value.
        val ret = result as? SourceDownRet ?: SourceDownRet()
        when (status) {
            ThreadPoolStatus.COMPLETE -> {
                parent.dirConfig.logTask(
                    "线程池执行任务成功,线程 : ${thread?.name}",
                    taskName = parent.TAG,
                    tr = e
                )
            }
            ThreadPoolStatus.CANCEL -> {
                parent.dirConfig.logTask(
                    "线程池执行任务失败,线程 : ${thread?.name}",
                    taskName = parent.TAG,
                    tr = e
                )
            }
            null -> {
                parent.dirConfig.logTask(
                    "线程池执行任务异常,线程 : ${thread?.name}",
                    taskName = parent.TAG,
                    tr = e
                )
            }
            else -> {
                parent.dirConfig.logTask(
                    "线程池执行任务异常,线程 : ${thread?.name}",
                    taskName = parent.TAG,
                    tr = e
                )
            }
        }
        // This runs after the logging for every status, so the callback is the only signal the
        // caller receives.
        callback(ret)
    }
}
