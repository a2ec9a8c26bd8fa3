/*
 * Builds a protobuf config-update request from the device's match conditions, optionally reworked
 * through a bit mask, and sends it as a gzipped, URL-safe Base64 query parameter. fetchConfig runs
 * in one pass: choose the conditions, encode the request, compress and encode it, build the URL
 * and headers, execute, then decode the reply or fall back to an error response. I/O and timeout
 * failures are logged at warn level and never thrown; the caller gets a response holding only an
 * error code.
 */
package app.config.update

import app.match.MatchConditions
import app.config.proto.CheckUpdateConfigItem
import app.config.proto.CheckUpdateConfigRequest
import app.config.proto.CheckUpdateConfigResponse
import app.config.proto.SystemCondition
import app.net.HttpClient
import app.net.HttpRequest
import app.net.HttpResponse
import common.log.Logger
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeoutException
import okio.ByteString
import okio.ByteString.Companion.toByteString
import okio.GzipSink
import okio.buffer
import okio.sink

/**
 * productId goes both into the request body and into a header; matchConditions is the baseline
 * that fetchConfig may rebuild.
 */
class CloudConfigFetcher(
	private val client: HttpClient,
	private val logger: Logger,
	private val productId: String,
	private val matchConditions: MatchConditions)
{
	/**
	 * Logs at warn level under the tag "Request" unless another tag is passed.
	 */
	private fun log(o: Any?, tag: String = "Request") {
		logger.warn(tag, o.toString())
	}

	/**
	 * 调用云端接口获取数据
	 *
	 * @param checkUpdateUrl 云端接口url
	 * @return         {@link CheckUpdateConfigResponse} 实体
	 */
	fun fetchConfig(checkUpdateUrl: String, items: List<CheckUpdateConfigItem>, bits: Int): CheckUpdateConfigResponse {
		// This local shadows the constructor field. With bits of zero or less the field passes
		// through unchanged. Otherwise each field goes through intBitSay with the mask, a bit
		// index (0 to 7, 9 or 10), its current value and a "" or 0 fallback, while processName,
		// preview and map are copied as they are.
		val matchConditions = if (bits > 0) {
			MatchConditions(
				processName = matchConditions.processName,
				regionCode = matchConditions.intBitSay(bits, 9, matchConditions.resolveRegionCode(), ""),
				package_name = matchConditions.intBitSay(bits, 0, matchConditions.package_name, ""),
				version_code = matchConditions.intBitSay(bits, 1, matchConditions.version_code, 0),
				build_number = matchConditions.intBitSay(bits, 2, matchConditions.build_number, ""),
				channel_id = matchConditions.intBitSay(bits, 3, matchConditions.channel_id, ""),
				platform_brand = matchConditions.intBitSay(bits, 4, matchConditions.platform_brand, ""),
				platform_android_version = matchConditions.intBitSay(bits, 6, matchConditions.platform_android_version, 0),
				platform_os_version = matchConditions.intBitSay(bits, 5, matchConditions.platform_os_version, ""),
				model = matchConditions.intBitSay(bits, 7, matchConditions.model, ""),
				adg = matchConditions.intBitSay(bits, 10, matchConditions.adg, 0),
				preview = matchConditions.preview,
				map = matchConditions.map)
		} else matchConditions

		// The region code is read through resolveRegionCode() on the chosen conditions, and map
		// travels separately as customParams.
		val appConfigRequest = CheckUpdateConfigRequest(
			items = items,
			productId = productId,
			systemCondition = SystemCondition(
				packageName = matchConditions.package_name,
				versionCode = matchConditions.version_code,
				buildNumber = matchConditions.build_number,
				channelId = matchConditions.channel_id,
				platformBrand = matchConditions.platform_brand,
				platformOsVersion = matchConditions.platform_os_version,
				platformAndroidVersion = matchConditions.platform_android_version,
				model = matchConditions.model,
				regionCode = matchConditions.resolveRegionCode(),
				adgModel = matchConditions.adg,
				preview = matchConditions.preview),
			customParams = matchConditions.map,
			unknownFields = ByteString.EMPTY)
		val requestBody = CheckUpdateConfigRequest.ADAPTER.encode(appConfigRequest)
		// 请求体先 gzip 压缩，再做 URL 安全的 Base64 编码
		val gzippedBody = ByteArrayOutputStream(requestBody.size).use { stream ->
			GzipSink(stream.sink()).buffer().use { it.write(requestBody) }
			// Read only after the inner use has closed the gzip sink, which writes the gzip
			// trailer; reading earlier would give incomplete data.
			stream.toByteArray()
		}
		// The URL-safe alphabet uses - and _ instead of + and /, so the value can sit in the query
		// string.
		val base64Body = Base64.getUrlEncoder().encodeToString(gzippedBody)
		val cloudVersionKey = "cloudConfigVersion"
		val cloudVersionValue = "3.4.0"
		val bodyQueryParam = "body=${base64Body}"
		val cloudVersionPair = "$cloudVersionKey=$cloudVersionValue"

		// A URL ending in /check gets ?body=…, while one already holding ?a=1 gets &body=…,
		// followed by &cloudConfigVersion=3.4.0.
		val separator = if (checkUpdateUrl.contains("?")) "&" else "?"
		val newUrl = "$checkUpdateUrl$separator$bodyQueryParam&$cloudVersionPair"
		val headers = ConcurrentHashMap<String, String>().apply { put("cloud_conf_product_id", productId) }
		val options = ConcurrentHashMap<String, String>()
		val tag = ConcurrentHashMap<String, Any>().apply {
			// 10 * 1000 gives 10000 for both the connect and read timeouts.
			put("OKHTTP_CONNECT_TIME_OUT", 10 * 1000)
			put("OKHTTP_READ_TIME_OUT", 10 * 1000)
		}
		if (newUrl.isEmpty()) {
			throw IllegalArgumentException("make sure you have correct url ..., current is null")
		}

		val request = HttpRequest(newUrl, headers, options, tag, null)
		var response: HttpResponse? = null

		// If execute throws, response stays null and the error code becomes -1; an unsuccessful
		// HTTP reply keeps its status code. Exceptions other than IOException and TimeoutException
		// are not caught here.
		try {
			response = client.execute(request)
			// Decoding needs both the success flag and a non-null body; anything else falls
			// through to the logged error path.
			if ((response.isSuccessful && response.body() != null)) {
				val returnValue = CheckUpdateConfigResponse.ADAPTER.decode(response.body()!!)
				logger.info("Request", "url: ${request.url} \n request: $appConfigRequest \n response: $returnValue")
				return returnValue
			}
			log("url: ${request.url} , request: $appConfigRequest \n error response: code[${response.code}], reason: ${response.message}, \n header[${response.headers}],\n body:[${response.body()?.let { String(it, Charsets.UTF_8) }}] ")
		} catch (e: IOException) {
			log("url: ${request.url} , request: $appConfigRequest \n error :$e ")
		} catch (e: TimeoutException) {
			log("url: ${request.url} , request: $appConfigRequest \n error :$e  ")
		}
		// 返回错误
		return CheckUpdateConfigResponse(errorCode = response?.code ?: -1)
	}

}
