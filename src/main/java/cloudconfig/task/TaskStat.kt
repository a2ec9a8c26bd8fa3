/*
 * Holds the identity and progress of one config request. recordError adds failure text to the
 * shared errorMessage list and passes it to the optional log action. reportStep stores the current
 * step and forwards it to the event reporter.
 */
package cloudconfig.task

import b.a.a.b.client.ErrorLogger
import b.a.a.b.client.EventReporter
import java.security.SecureRandom

/**
 * 请求及时反馈信息
 */
data class TaskStat(
    val report: Boolean, val productId: String, val packageName: String, val configId: String,
    val configType: Int, val version: Int, val netType: String, val timeStamp: Long,
    val clientVersion: String, var taskStep: Int, val condition: Map<String, String>,
    val exceptionHandler: ErrorLogger,
    val errorMessage: MutableList<String>,
    //上报事件
    private val stateListener: EventReporter,
    private val logAction: ((msg: String) -> Unit)?
) {
    companion object {
        val secureRandom by lazy { SecureRandom() }
    }


    /**
     * 异常拦截
     */
    fun recordError(e: Throwable) {
        // Falls back to toString when the message is null, so every stored entry is non-null.
        errorMessage.add(e.message ?: e.toString())

        logAction?.invoke(e.toString())
    }

    /**
     * 完成过程记录
     */
    fun reportStep(step: Int, attach: Any?) {
        taskStep = step
        // Steps below 4 go out as detail logs. Step 4 and above go out as an event that carries
        // the version and attach's text, or an empty string when attach is null.
        if (step < 4) {
            stateListener.logDetail(configType, configId, step)
        } else {
            stateListener.logEvent(configType, configId, version, attach?.toString() ?: "")
        }
    }

}
