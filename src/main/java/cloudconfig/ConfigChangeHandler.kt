package cloudconfig

import app.config.proto.CachedConfig
import app.device.util.CommonUtils
import b.a.a.b.client.ConfigLogger

class ConfigChangeHandler(
    private val controller: ConfigLogger<*>,
    private val cachedConfig: CachedConfig,
    cloudConfig: CloudConfigCtrl,
    version: Int,
    configId: String,
) : (Int) -> Unit {
    /**
     * The provider is told the config's file when the new state is a loaded or failed one.
     */
    override fun invoke(state: Int) {
        if (CommonUtils.endsWithOne(state) || CommonUtils.isFailureCode(state)) {
            controller.log(cachedConfig.configId, cachedConfig.version, cachedConfig.configFile)
        }
    }
}
