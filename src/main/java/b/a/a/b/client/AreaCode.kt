/*
 * Enumerates service regions, each with a short code, and derives a base URL for each region on
 * every read.
 */
package b.a.a.b.client

import app.cloud.config.core.env.BaseUrlResolver
import cloudconfig.util.LogConfig

enum class AreaCode private constructor(val code: String) {
    CN("cn"), EU("eu"), SA("in"), SEA("sg");

    val baseUrl: String
        get() {
            var url = ""
            try {
                // CN always yields the fixed string "gn"; every other region passes its code to
                // BaseUrlResolver, so SEA resolves "sg" and SA resolves "in".
                url = when(this.ordinal) {
                    AreaCode.CN.ordinal -> "gn"
                    else -> BaseUrlResolver.resolve(code)
                }
            } catch (e: Throwable) {
                // the empty array goes in as a single vararg element
                LogConfig.logger?.e("AreaCode", "无效的url, 请确保您已接入 cloudconfig-env 模块", e, arrayOf<Any>())
            }
            // If resolution throws, the error is logged only when a logger is set, and the empty
            // string is returned.
            return url
        }
}
