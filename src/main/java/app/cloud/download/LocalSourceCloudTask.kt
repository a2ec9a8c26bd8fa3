/*
 * Reads a packaged config from an input stream and decides whether it should be installed. The
 * stream layout is: two skipped shorts, a total length int, a length-prefixed name, a version int,
 * a type byte, the signature, and then the content up to end of stream. An already recorded name
 * and version, or an existing file at an equal or higher version, ends the call with an invalid
 * result. In the existing-file case, that file is first registered through newTrace. Otherwise the
 * content's signature is checked against publicKey, the content is written to a temp file and
 * registered, and a valid SourceDownRet is returned.
 */
package app.cloud.download

import cloudconfig.util.LogConfig
import app.config.proto.CachedConfig
import app.config.proto.CloudConfigInfo
import app.config.update.DirConfig
import app.device.util.CommonUtils
import app.security.SignatureVerifier
import okio.buffer
import java.io.File
import java.io.InputStream
import java.util.concurrent.Callable

@Suppress("unused")
internal class LocalSourceCloudTask(
    val dirConfig: DirConfig,
    private val inputStream: InputStream,
    private val publicKey: String,
    private val newTrace: (configName: String) -> CachedConfig
) : Callable<SourceDownRet> {
    val taskName = "LocalSourceCloudTask"
    private var configName: String = ""

    override fun call(): SourceDownRet {
        try {
            val bufferedSource = CommonUtils.openSourceStream(inputStream).buffer()
            /*跳过头部两个 short 字段*/
            bufferedSource.readShort()
            // The total length covers the name-length short, the name, the version, the type byte
            // and the signature. For example, a length of 300 with a 10-byte name leaves 300 − 2 −
            // 10 − 4 − 1 = 283 signature bytes.
            bufferedSource.readShort()
            /*协议总长度*/
            val length = bufferedSource.readInt() // 总协议长度
            /*获取配置名*/
            val byBuffer = bufferedSource.readByteArray(bufferedSource.readShort().toLong())
            /*获取版本号*/
            val verName = bufferedSource.readInt()
            /*获取资源类型*/
            val resType = bufferedSource.readByte().toInt()
            /*获取签名串*/
            val signature = bufferedSource.readByteArray(length - 2 - byBuffer.size.toLong() - 4 - 1)
            /*获取内容*/
            val contentData = bufferedSource.readByteArray()
            bufferedSource.close()
            // Kotlin's String(ByteArray) decodes the name as UTF-8.
            configName = String(byBuffer)
            // This name and version are already recorded, so nothing is written.
            if (dirConfig.isConfigRecorded(configName, verName)) {
                return SourceDownRet(false, "", null)
            } else {
                val oldVersion = dirConfig.getConfigInt(configName)
                val dbFilePath = CommonUtils.getDbFilePath(dirConfig, configName, oldVersion, resType)
                // Example: stored version 5, package version 4, with the version-5 file present.
                // The existing file is registered and no install happens. If that file is missing,
                // the code falls through and installs the package even though it is older.
                if (oldVersion >= verName && File(dbFilePath).exists()) {
                    newTrace.invoke(configName).also {
                        it.configType = resType
                        it.version = oldVersion
                        it.updatePath(dbFilePath)
                    }
                    return SourceDownRet(false, "", null)
                }
                /*校验内容签名*/
                if (SignatureVerifier.verify(contentData, signature, publicKey)) {
                    /*内容写入临时文件*/
                    val tempPath = CommonUtils.getDbFilePath(dirConfig, configName, verName, 0, "temp_config")
                    // The temp path uses type 0 and an extra "temp_config" argument, keeping it
                    // apart from the final file path.
                    val bufferedSink = CommonUtils.openSink(File(tempPath)).buffer()
                    bufferedSink.write(contentData)
                    bufferedSink.flush()
                    bufferedSink.close()
                    val newConfig = newTrace.invoke(configName).also {
                        it.configType = resType
                        it.version = verName
                        it.updatePath(tempPath)
                    }
                    // The valid result carries the registered config's file and a CloudConfigInfo
                    // built from its id, type and version.
                    return SourceDownRet(true, newConfig.configFile, CloudConfigInfo(newConfig.configId, newConfig.configType, newConfig.version))
                } else {
                    return SourceDownRet(false, "", null)
                }
            }
        } catch (e: Exception) {
            // Any exception is only logged here, including an EOFException from okio when the
            // stream ends early. The call then returns the invalid result below.
            LogConfig.logger?.log("CloudConfig", "异常信息:  " + e.message, null, arrayOf<Any>(arrayOf<Any>()))
        } finally {
            // The input stream is closed on every path, including the early returns.
            inputStream.close()
        }
        return SourceDownRet(false, "", null)
    }

}
