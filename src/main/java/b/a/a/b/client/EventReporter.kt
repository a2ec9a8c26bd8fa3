/*
 * Callback surface for config events: logging coded events, errors with an optional throwable and
 * details, and reporting pending keys, single keys, config infos and their changes.
 */
package b.a.a.b.client

import app.config.proto.CloudConfigInfo

interface EventReporter {

    fun logEvent(code: Int, errorMsg: String, configType: Int, key: String)

    fun reportPendingKeys(keys: List<String>)

    fun reportKey(key: String)

    fun reportConfigs(configInfos: List<CloudConfigInfo>)

    fun reportChanges(configInfos: List<CloudConfigInfo>)

    fun logErrorEvent(code: Int, errorMsg: String, configType: Int, throwable: Throwable?)

    fun logDetail(code: Int, errorMsg: String, configType: Int)
}
