package app.net

/** The answer to an [HttpRequest]: status, message, headers and the body bytes. */
class HttpResponse(
    val code: Int,
    val message: String,
    val headers: Map<String, String>,
    private val content: ByteArray?,
) {
    /**
     * Any 2xx status counts: 204 does, 304 does not.
     */
    val isSuccessful get() = code in 200..299

    fun body(): ByteArray? = content

    fun bytes(): ByteArray? = content
}
