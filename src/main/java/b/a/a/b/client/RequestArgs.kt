package b.a.a.b.client

import android.content.Context
import java.io.File

/**
 * The cloud-config client's directory settings (DirConfig): where a product's config files,
 * databases and temp files live, and which config versions are recorded.
 */
interface RequestArgs {
    val context: Context
    val filePrefix: String
    val filesDir: File
    val tempDir: File

    fun isConfigRecorded(configId: String, version: Int): Boolean

    fun printLog(message: String, tag: String, throwable: Throwable?)

    fun recordConfig(configId: String, version: Int)

    fun updateProductVersion(version: Int)
}
