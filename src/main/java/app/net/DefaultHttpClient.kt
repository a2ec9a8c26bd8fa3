package app.net

import app.config.update.DirConfig
import sdk.common.net.NetManager
import sdk.common.net.Request
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL

/**
 * The cloud-config client's default HTTP client: whole requests go through the app's one HTTP
 * client; a large config file is read from an open connection straight into its file.
 */
object DefaultHttpClient : HttpClient {

    override fun execute(request: HttpRequest): HttpResponse {
        // No context is passed to the executor for these requests.
        val response = NetManager.getInstance().httpExecutor.execute(null, Request.Builder().apply {
            url = request.url
            headers = request.headers
        }.build())
        try {
            // The whole body is read into memory before the close; a null stream gives a null
            // body.
            return HttpResponse(response.code, response.message ?: "", response.headers, response.inputStream?.readBytes())
        } finally {
            // Closed even when reading the body throws.
            response.close()
        }
    }

    fun openConnection(request: HttpRequest): HttpURLConnection =
        (URL(request.url).openConnection() as HttpURLConnection).apply {
            (request.configs["OKHTTP_CONNECT_TIME_OUT"] as? Int)?.let { connectTimeout = it }
            (request.configs["OKHTTP_READ_TIME_OUT"] as? Int)?.let { readTimeout = it }
            request.headers.forEach { (name, value) -> setRequestProperty(name, value) }
        }

    /**
     * Writes the body of [conn] into [file] at its position, keeping the bytes written so far under
     * [progressKey] so that a broken download resumes there; the key is dropped once it completes.
     */
    fun download(conn: HttpURLConnection, dirConfig: DirConfig, file: RandomAccessFile, progressKey: String): HttpResponse {
        // Counting starts at the file's current position, so the saved value is an absolute
        // offset. It is not a count of bytes read in this session.
        var progress = file.filePointer
        try {
            conn.inputStream.use { input ->
                val buffer = ByteArray(8192)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    file.write(buffer, 0, read)
                    progress += read
                    // The offset is saved after every buffer of up to 8192 bytes, so it stays
                    // close to what was written.
                    dirConfig.prefs.edit().putLong(progressKey, progress).apply()
                }
            }
            // Reached only when the stream ends without throwing; a failed read leaves the key in
            // place for the resume.
            dirConfig.prefs.edit().remove(progressKey).apply()
        } finally {
            file.close()
            conn.disconnect()
        }
        return HttpResponse(conn.responseCode, conn.responseMessage ?: "", emptyMap(), null)
    }
}
