/*
 * Logs the outcome of each pooled task under the Scheduler tag, using a message chosen by status;
 * nothing is logged when LogConfig.logger is null.
 */
package app.observable

import app.executor.TaskCallback
import app.executor.ThreadPoolStatus
import cloudconfig.util.LogConfig

object SchedulerErrorHandler: TaskCallback {
    override fun onResult(status: ThreadPoolStatus?, result: Any?, thread: Thread?, error: Throwable?) {
        // COMPLETE and CANCEL each get their own message; every other status, including null, uses
        // a third.
        when(status){
          ThreadPoolStatus.COMPLETE ->{ "executeIO执行任务成功,线程 : ${thread?.name} ".apply {
                                        LogConfig.logger?.taggedLog("Scheduler", this, error, arrayOf<Any>()) } }
          ThreadPoolStatus.CANCEL->{ "executeIO执行任务失败,线程 : ${thread?.name} ".apply {
                                    LogConfig.logger?.taggedLog("Scheduler", this, error, arrayOf<Any>()) } }
            else->{ "executeIO执行任务异常,线程  :  ${thread?.name} ".apply {
                    LogConfig.logger?.taggedLog("Scheduler", this, error, arrayOf<Any>()) } }
        }
    }
}
