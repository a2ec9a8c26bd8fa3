/*
 * Holds product, channel, build, region, adg and custom parameters identifying one build.
 */
package app.match

data class BuildKey(
    val productId: String,
    val channelId: String,
    val buildNo: String,
    val region: String,
    val adg: String,
    val customParams: Map<String, String>
)
