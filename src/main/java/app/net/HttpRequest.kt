package app.net

/**
 * A GET request of the cloud-config client: url, headers, query parameters and settings such as
 * "OKHTTP_CONNECT_TIME_OUT" and "OKHTTP_READ_TIME_OUT" (milliseconds).
 */
class HttpRequest(
    val url: String,
    val headers: MutableMap<String, String>,
    val params: MutableMap<String, String>,
    val configs: Map<String, Any>,
    val body: ByteArray?,
)
