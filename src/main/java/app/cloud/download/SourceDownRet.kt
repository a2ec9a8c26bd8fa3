/*
 * Holds one download's validity flag, downloaded file path and config.
 */
package app.cloud.download

import app.config.proto.CloudConfigInfo

data class SourceDownRet(
    val isDataValid: Boolean = false,
    val tempConfigFile: String? = "",
    val updateConfig: CloudConfigInfo? = null
)
