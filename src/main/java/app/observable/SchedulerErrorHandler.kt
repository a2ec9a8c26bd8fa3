package app.observable

import app.log.LogConfig
import executor.TaskCallback
import executor.ThreadPoolStatus

object SchedulerErrorHandler: TaskCallback<Unit> {
    override fun onResult(status: ThreadPoolStatus?, result: Unit?, thread: Thread?, error: Throwable?) {
        // Logs every outcome, success included, under the Scheduler tag; nothing is logged without
        // a configured logger.
        when(status){
          ThreadPoolStatus.Success ->{ "executeIO执行任务成功,线程 : ${thread?.name} ".apply {
                                        LogConfig.logger?.taggedLog("Scheduler", this, error, arrayOf<Any>()) } }
          ThreadPoolStatus.Error->{ "executeIO执行任务失败,线程 : ${thread?.name} ".apply {
                                    LogConfig.logger?.taggedLog("Scheduler", this, error, arrayOf<Any>()) } }
            else->{ "executeIO执行任务异常,线程  :  ${thread?.name} ".apply {
                    LogConfig.logger?.taggedLog("Scheduler", this, error, arrayOf<Any>()) } }
        }
    }
}
