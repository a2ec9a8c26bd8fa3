package app.config.update

import app.config.proto.CachedConfig

import app.config.request.TaskListener

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Maps a config id to the controller's traced cached config. pendingListeners and traceListener
 * are not used here.
 */
internal class ConfigTraceFunction(
    private val controller: ConfigController,
    pendingListeners: CopyOnWriteArrayList<TaskListener>,
    private val traceListener: (String?) -> Unit
) : (String) -> CachedConfig {
    override fun invoke(configId: String): CachedConfig {
        return controller.stateListener.trace(configId)
    }
}
