package app.net

/** The cloud-config client's HTTP client. */
interface HttpClient {
    /**
     * DefaultHttpClient reads the whole body into the response it returns.
     */
    fun execute(request: HttpRequest): HttpResponse
}
