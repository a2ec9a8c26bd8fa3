/*
 * Carries the device, app and build attributes used for matching and flattens them into a string
 * map. A caller may set context after construction, and resolveRegionCode then fills an empty
 * region code by trying stored values, a fixed property key and the configured locale in turn.
 * toParamMap calls resolveRegionCode and appends the custom map last, while intBitSay reads one
 * flag bit out of an integer.
 */
package app.match

import android.content.Context
import cloudconfig.task.ConfigConstants
import cloudconfig.util.LogConfig
import java.util.Locale

/**
 * 配置参数
 */
data class MatchConditions(
    val processName: String,
    val regionCode: String,
    val package_name: String,
    val version_code: Int,
    val build_number: String,
    val channel_id: String,
    val platform_brand: String,
    val platform_android_version: Int,
    val platform_os_version: String,
    val model: String,
    val adg: Int,
    val preview: Int,
    val map: Map<String, String>
) {
    /**
     * 上下文
     */
    var context: Context? = null

    /**
     * 获取地区编码
     */
    fun resolveRegionCode(): String {
        // 地区编码
        return if (this.context != null && regionCode.isEmpty()) {
            // Local helpers log a failed lookup, using a fallback message when the exception has
            // none, so one failing source does not stop the search.
            fun getUserRegionCodeErr(e: Exception) {
                val logger = LogConfig.logger
                val errMsg = e.message ?: "getUserRegionError"
                logger?.error("CloudConfig", errMsg, e)
            }
            fun getTrackRegionCodeErr(e: Exception) {
                val logger = LogConfig.logger
                val errMsg = e.message ?: "getTrackRegionError"
                logger?.error("CloudConfig", errMsg, e)
            }
            fun getSettingRegionCodeErr(e: Exception) {
                val logger = LogConfig.logger
                val errMsg = e.message ?: "getSettingRegionError"
                logger?.error("CloudConfig", errMsg, e)
            }

            val persistRegionKey = ConfigConstants.persistRegionKey
            val propertyTrack = ConfigConstants.romRegionMarkKey

            // Sources are tried in a fixed priority: the stored manual region, the stored ROM
            // region mark, a fixed property key, then the locale country; the first non-empty
            // value wins.
            try {
                var manuallyCompany = CloudConfigStore.getString(persistRegionKey, "")
                if (manuallyCompany.isNotEmpty()) {
                    LogConfig.logger?.info("CloudConfig", "==== getCountryCode【$manuallyCompany】 from UserRegionCode")
                    // Results are trimmed and uppercased, so a stored " us" becomes "US".
                    return manuallyCompany.trim().uppercase(Locale.getDefault())
                }
            } catch (e: Exception) {
                getUserRegionCodeErr(e)
            }

            try {
                var source = CloudConfigStore.getString(propertyTrack, "")
                if (source.isNotEmpty()) {
                    LogConfig.logger?.info("CloudConfig", "==== getCountryCode【$source】 from TrackRegionCode")
                    return source.trim().uppercase(Locale.getDefault())
                }
            } catch (e: Exception) {
                getUserRegionCodeErr(e)
            }

            try {
                // Read through the same store lookup as the two keys above.
                var propertyGet = "ro.vendor.oplus.regionmark"
                var source = CloudConfigStore.getString(propertyGet, "")
                if (source.isNotEmpty()) {
                    LogConfig.logger?.info("CloudConfig", "==== getCountryCode【$source】 from TrackRegionCode")
                    return source.trim().uppercase(Locale.getDefault())
                }
            } catch (e: Exception) {
                getTrackRegionCodeErr(e)
            }

            try {
                // Last fallback; if the locale gives no country, the branch ends with an empty
                // string.
                val countryCodeSetting = context?.resources?.configuration?.locale?.country
                if (!countryCodeSetting.isNullOrEmpty()) {
                    LogConfig.logger?.info("CloudConfig", "==== getCountryCode【$countryCodeSetting】 from SettingRegionCode")
                    return countryCodeSetting.trim().uppercase(Locale.getDefault())
                }
            } catch (e: Exception) {
                getSettingRegionCodeErr(e)
            }

            ""
        } else {
            // With no context, or with a region code already supplied, the given value is returned
            // unchanged, even if empty.
            regionCode
        }
    }

    /**
     * 数据转成Map格式
     */
    fun toParamMap(): Map<String, String> {
        // Resolved on every call, so each map reflects the current context and stored values.
        var regionCode = resolveRegionCode()
        val data: Map<String, String> = mapOf(
            "processName" to processName,
            "regionCode" to regionCode,
            "package_name" to package_name,
            "version_code" to version_code.toString(),
            "build_number" to build_number,
            "channel_id" to channel_id,
            "platform_brand" to platform_brand,
            "platform_android_version" to platform_android_version.toString(),
            "platform_os_version" to platform_os_version,
            "model" to model,
            "preview" to preview.toString(),
            "adg_model" to adg.toString()
        )
        // Insertion order is kept, and custom entries added next overwrite built-in keys with the
        // same name; for example a custom "regionCode" to "DE" replaces the resolved code.
        val mutableParam: MutableMap<String, String> = LinkedHashMap(data)
        mutableParam.putAll(map) // 添加自定义参数
        return mutableParam
    }

    /**
     * 获取整数(或自定义长度)数据中的某一位的bit信息
     * @param index 从0位开始截取
     * @param lie 返回0时的值
     * @param truth 返回1时的值
     */
    fun <T> intBitSay(say: Int, index: Int, lie: T, truth: T): T {
        // Example: say 5 is binary 101; index 1 gives 0 and returns lie, while index 2 gives 1 and
        // returns truth. Shift counts use only their low five bits, so index 32 reads bit 0.
        var offset = (say shr index) and 0x01
        return if (offset != 0) truth else lie
    }

}
