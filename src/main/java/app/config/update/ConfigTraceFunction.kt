/*
 * A function object that turns a config id into its CachedConfig trace by asking the controller's
 * shared state listener.
 */
package app.config.update

import app.config.proto.CachedConfig
import app.config.proto.CloudConfigInfo

internal class ConfigTraceFunction(
    private val controller: ConfigController,
    pendingListeners: List<CloudConfigInfo>,
    private val traceListener: Any
) : (String) -> CachedConfig {
    override fun invoke(configId: String): CachedConfig {
        return controller.stateListener.getOrCreateTrace(configId)
    }
}
