/*
 * Downloads a signed cloud config package, checks its signature and saves the payload as a
 * separate file. call() chooses a download path: with DefaultHttpClient it sends a Range request
 * and resumes into a temp file when the body is large or earlier progress exists; otherwise it
 * saves the whole response. The downloaded file is then parsed, the signature is verified over the
 * data body, and the body is written to a "temp_config" path. Resume state lives in dirConfig: the
 * byte offset under configId+version, and the temp file path under that key plus "_temp_file".
 */
package app.cloud.download

import app.config.proto.CloudConfigInfo
import app.config.proto.UpdateConfigItem
import app.config.update.DirConfig
import app.device.util.CommonUtils
import app.net.DefaultHttpClient
import app.net.HttpClient
import app.net.HttpRequest
import app.security.SignatureVerifier
import cloudconfig.task.TaskStat
import cloudconfig.util.LogConfig
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap

/**
 * Runs as a Callable so an executor can run it, and returns a SourceDownRet. Failures are reported
 * through listener rather than thrown.
 */
class NetSourceDownloadTask(
    val dirConfig: DirConfig, private val client: HttpClient, private val listener: TaskStat?,
    private val configItem: UpdateConfigItem, private val publicKey:String, private val timeout: Int
) : Callable<Any?> {
    val TAG = "NetSourceDownCloudTask"

    override fun call(): Any? {
        val targetPath = try {
            val url = configItem.url
            if (url == null) null else run {
                LogConfig.d(TAG, "开始下载 : $url")
                listener?.reportStep(0, null)
                // Keys resume progress per config and version; for example, configId "abc" with
                // version 3 gives "abc3".
                val progressKey = configItem.configId + configItem.version.toString()
                LogConfig.d(TAG, "progressKey :  $progressKey")
                // The stored byte offset already written to the temp file; 0 means start from the
                // beginning.
                val downloadProgress = dirConfig.getConfigLong(progressKey, 0L)
                LogConfig.d(TAG, "download_progress :  $downloadProgress")
                val headers: MutableMap<String, String> = ConcurrentHashMap<String, String>()
                val queries: MutableMap<String, String> = ConcurrentHashMap<String, String>()
                val configs: MutableMap<String, Any> = ConcurrentHashMap<String, Any>()
                var timeoutTemp = timeout
                // The read timeout is capped at 30000 ms, so 45000 becomes 30000. A value of zero
                // or less leaves the read timeout unset, while the connect timeout is always
                // 10000.
                if (timeout > 30000) {
                    timeoutTemp = 30000
                }
                configs["OKHTTP_CONNECT_TIME_OUT"] = 10000
                if (timeoutTemp > 0) {
                    configs["OKHTTP_READ_TIME_OUT"] = timeoutTemp
                }
                // An empty url throws IllegalArgumentException, which the catch below records,
                // leaving targetPath null.
                require(url.isNotEmpty()) { "make sure you have correct url ..., current is null" }
                HttpRequest(url, headers, queries, configs, null)
                    .also {
                        LogConfig.d(
                            TAG,
                            "构建Requset 请求体: url: ${it.url} header:${it.headers} configs:${it.params}，准备发送请求 "
                        )
                    }
                    .run {
                        if (client is DefaultHttpClient) {
                            // Asks the server for bytes from the saved offset onward, e.g.
                            // "bytes=1024-".
                            this.headers["Range"] = "bytes=$downloadProgress-"
                            val conn = client.openConnection(this)
                            val connectSize = conn.contentLength
                            LogConfig.d(TAG, "请求数据size :  $connectSize")
                            // 25 * 1024 * 1024 is 26214400 bytes. Any saved progress forces the
                            // resumable path, whatever the reported size.
                            if (connectSize > 25 * 1024 * 1024 || downloadProgress > 0) {
                                downloadToTempFile(progressKey, downloadProgress, conn)
                            } else {
                                // Without the Range header, the whole body is fetched through
                                // client.execute.
                                this.headers.remove("Range")
                                downloadToFile(this)
                            }
                        } else {
                            downloadToFile(this)
                        }
                    }
            }
        } catch (e: Exception) {
            // Any failure during download yields a null path, so the result below reports no
            // success.
            listener?.recordError(e)
            null
        }
        return (if (targetPath != null) {
            try {
                listener?.reportStep(1, null)
                // Layout: two skipped shorts, then an int header length and a short giving the
                // sign-header length. Next come the sign header, an int data length and a skipped
                // byte. The signature fills the rest of the header, and everything after it is the
                // data body.
                val sink = File(targetPath).source().buffer().let {
                    // file header: two leading shorts, header length, sign header, data length, one byte
                    it.readShort()
                    it.readShort()
                    val headerLen = it.readInt()
                    val version = it.readShort()
                    val signHeader = it.readByteArray(version.toLong())
                    val dataLen = it.readInt()
                    it.readByte()
                    // Example: headerLen 300 and version 32 give a signature of 300 - 2 - 32 - 4 -
                    // 1 = 261 bytes.
                    val signBodyLen = headerLen - 2 - version - 4 - 1
                    val signBody = it.readByteArray(signBodyLen.toLong())
                    val dataBody = it.readByteArray()
                    it.close()
                     if(!SignatureVerifier.verify(dataBody, signBody, publicKey)){
                         // Step -101 marks a failed signature check; the pair false to null is
                         // returned and no config file is written.
                         listener?.reportStep(-101, null)
                         listener?.recordError(IllegalArgumentException("配置项文件头部签名校验失败....请检查下载配置项文件是否正常"))
                         return@let false to null
                     }
                    // The output path is built from configId and dataLen under the "temp_config"
                    // tag.
                    val sinkConfigPath = CommonUtils.getDbFilePath(dirConfig, configItem.configId.toString(), dataLen, 0, "temp_config")
                    val configSink = File(sinkConfigPath).sink().buffer()
                    configSink.write(dataBody)
                    configSink.flush()
                    configSink.close()
                    // The raw download is removed only after the verified payload has been written
                    // and closed.
                    File(targetPath).delete()
                    true to sinkConfigPath
                }
                sink
            } catch (e: Exception) {
                // Parse errors, such as a file too short for the declared lengths, are recorded
                // and give a null result.
                listener?.recordError(e)
                null
            }
        } else { null }).let { downloadResult ->
            SourceDownRet(
                downloadResult?.first ?: false,
                downloadResult?.second,
                CloudConfigInfo(
                    configId = configItem.configId ?: "",
                    configType = configItem.configType ?: 0,
                    configVersion = configItem.version ?: -1
                )
            )
        }
    }

    /**
     * Appends the streamed bytes to a temp file at the saved offset. A success status or 206
     * returns the file path; any other status returns null.
     */
    @Throws(IOException::class)
    fun downloadToTempFile(progressKey:String, downloadProgress:Long,conn: HttpURLConnection): String? {
        val partFileKey = progressKey + "_temp_file"
        LogConfig.d(TAG, "tempFileKey  :  $partFileKey")
        val partFilePath = dirConfig.prefs.getString(partFileKey, "")
        LogConfig.d(TAG, "临时文件sp存储路径  :  $partFilePath")
        // On the first attempt the path is created and persisted, so later resumes write into the
        // same file.
        val tempFilePath = if (partFilePath.isNullOrEmpty()) {
            CommonUtils.getDbFilePath(
                dirConfig,
                configItem.configId ?: "",
                configItem.version ?: -1,
                0,
                "temp_file",
            )
                .apply {
                    dirConfig.prefs.edit().putString(partFileKey, this).apply()
                }
        } else partFilePath
        LogConfig.d(TAG, "临时存储文件路径  :  $tempFilePath")
        val randomFile = RandomAccessFile(tempFilePath, "rw")
        // Seeking to the saved offset keeps the bytes already received and writes the resumed
        // range after them.
        randomFile.seek(downloadProgress)
        // writes the connection's stream into the file and keeps the progress under progressKey
        val response = (client as DefaultHttpClient).download(conn, dirConfig, randomFile, progressKey)
        response.run {
            LogConfig.d(
                TAG,
                "请求完成，返回值 : 请求状态码 : $code 错误信息 : $message 下载数据: ${this.bytes()?.size ?: 0}"
            )
            // `or` evaluates both operands; either a 2xx success or a 206 partial response counts
            // as success.
            return if(response.isSuccessful or  (response.code == HttpURLConnection.HTTP_PARTIAL)) {
                LogConfig.i(TAG, "下载成功！！")
                tempFilePath
            } else{
                LogConfig.i( TAG,"下载失败！！")
                null
            }
        }
    }

    /**
     * Fetches the full body in one request and saves it at the same "temp_file" path as the
     * resumable download.
     */
    @Throws(FileNotFoundException::class)
    fun downloadToFile(request: HttpRequest): String? {
        val response = client.execute(request)
        response.run {
            LogConfig.i(
                TAG,
                "请求完成，返回值 : 请求状态码 : $code 错误信息 : $message 下载数据: ${this.bytes()?.size ?: 0}"
            )
            return if(this.isSuccessful) {
                val saveFilePath = CommonUtils.getDbFilePath(
                    dirConfig,
                    configItem.configId ?: "",
                    configItem.version ?: -1,
                    0,
                    "temp_file",
                )
                File(saveFilePath).sink().buffer().let {
                    // If bytes() is null, nothing is written, but the empty file's path is still
                    // returned.
                    this.bytes()?.let { it1 -> it.write(it1) }
                    it.flush()
                    it.close()
                    LogConfig.i(TAG, "下载成功！！")
                    saveFilePath
                }
            }else {
                LogConfig.i(TAG, "下载失败！！")
                null
            }
        }
    }
}
