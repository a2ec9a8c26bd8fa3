package cloudconfig

import app.config.proto.CachedConfig
import cloudconfig.client.EntityProvider
import statekit.ConfigCodes

class ConfigChangeHandler(
    private val controller: EntityProvider<*>,
    private val cachedConfig: CachedConfig,
    cloudConfig: CloudConfigCtrl,
    version: Int,
    configId: String,
) : (Int) -> Unit {
    /**
     * The download result is reported only when the cached config type is a success or failure
     * code; the state argument is not read.
     */
    override fun invoke(state: Int) {
        if (ConfigCodes.isSuccessCode(cachedConfig.configType) || ConfigCodes.isFailureCode(cachedConfig.configType)) {
            controller.reportDownloadResult(cachedConfig.configId, cachedConfig.configVersion, cachedConfig.customParams)
        }
    }
}
