/*
 * Plain value holder for a config's id, type and version, compared and hashed on all three fields.
 * configVersion is mutable, so changing it on an instance already stored in a hash set or used as
 * a map key changes its hash and its equality.
 */
package app.config.proto

class CloudConfigInfo(
    /**
     * 配置标识
     */
    val configId: String,

    /**
     * 配置类型
     */
    val configType: Int,

    /**
     * 配置版本
     */
    var configVersion: Int,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CloudConfigInfo) return false

        if (configId != other.configId) return false
        if (configType != other.configType) return false
        if (configVersion != other.configVersion) return false

        return true
    }

    /**
     * Uses 31 as the multiplier and adds both int fields directly, e.g. type 2 and version 3 give
     * (31*h + 2)*31 + 3 for id hash h.
     */
    override fun hashCode(): Int {
        var result = configId.hashCode()
        result = 31 * result + configType
        result = 31 * result + configVersion
        return result
    }

    override fun toString(): String {
        return "ConfigData(configId=$configId, configType=$configType, configVersion=$configVersion)"
    }

}
