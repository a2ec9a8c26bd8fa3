package app.config.proto

import app.device.util.CommonUtils
import b.a.a.b.client.RequestArgs
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The client's trace of one config: its type, version, file and state (1 local loaded, 10
 * checking, 40 loading, 101 net loaded, 200 and above failed, -8 deleted). Each new state is
 * handed to the registered actions.
 */
class CachedConfig(
    val dirConfig: RequestArgs,
    val configId: String,
    var configType: Int = 0,
    var version: Int = 0,
    var isHardcoded: Boolean = false,
    var isPinned: Boolean = false,
) {
    var step = 0
    var configFile = ""
        /**
         * Only updatePath changes the file.
         */
        private set
    val actions = CopyOnWriteArrayList<(Int) -> Unit>()

    var state = 0
        set(value) {
            field = value
            // Actions run synchronously on the setter's thread, in registration order. The
            // copy-on-write list lets an action register another during the loop.
            actions.forEach { it(value) }
        }

    fun updatePath(path: String) {
        configFile = path
    }

    fun registerAction(action: (Int) -> Unit) {
        synchronized(actions) {
            // The lock keeps contains and add together, so one lambda is never added twice.
            // Lambdas compare by identity, so an equal-looking new lambda is still added.
            if (!actions.contains(action)) actions.add(action)
        }
    }

    fun isErrorState(state: Int): Boolean = CommonUtils.isFailureCode(state)

    fun describe(withStep: Boolean = false): String =
        "Trace[$configId, type=$configType, version=$version, state=$state" +
                (if (withStep) ", step=$step" else "") + ", file=$configFile]"
}
