package app.cloud.download

import app.executor.TaskCallback
import app.executor.ThreadPoolStatus

@Suppress("CanBeParameter")
internal class LocalSourceCallback<V>(
    private val parent: LocalSourceCloudTask,
    private val callback: (SourceDownRet) -> Unit
) : TaskCallback {

    /**
     * Logs the pool outcome and then always passes the result on. A cancelled or timed-out task
     * has no result; it is passed on as an invalid SourceDownRet, so the callback still runs.
     */
    override fun onResult(status: ThreadPoolStatus?, result: Any?, thread: Thread?, e: Throwable?) {
        val ret = result as? SourceDownRet ?: SourceDownRet()
        when (status) {
            ThreadPoolStatus.COMPLETE -> {
                parent.dirConfig.logTask(
                    "线程池执行任务成功,线程 : ${thread?.name}",
                    taskName = parent.taskName,
                    tr = e
                )
            }
            ThreadPoolStatus.CANCEL -> {
                parent.dirConfig.logTask(
                    "线程池执行任务失败,线程 : ${thread?.name}",
                    taskName = parent.taskName,
                    tr = e
                )
            }
            null -> {
                parent.dirConfig.logTask(
                    "线程池执行任务异常,线程 : ${thread?.name}",
                    taskName = parent.taskName,
                    tr = e
                )
            }
            else -> {
                parent.dirConfig.logTask(
                    "线程池执行任务异常,线程 : ${thread?.name}",
                    taskName = parent.taskName,
                    tr = e
                )
            }
        }
        // The callback runs once for every status, with the task's result or an invalid one.
        callback(ret)
    }
}
