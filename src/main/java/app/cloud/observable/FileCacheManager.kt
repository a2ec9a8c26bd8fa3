package app.cloud.observable

import cloudconfig.CloudConfigCtrl
import common.log.Logger
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/** The latest file (or plugin files) of each file config, as its provider reports them. */
class FileCacheManager(val config: CloudConfigCtrl, private val logger: Logger) {
    /**
     * Each value is a File or a List<File>, keyed by config id.
     */
    val files = ConcurrentHashMap<String, Any>()

    fun onFileChanged(configId: String, file: File) = changed(configId, file)

    fun onEntitiesChanged(configId: String, data: List<File>) = changed(configId, data)

    private fun changed(configId: String, data: Any) {
        // put returns the previous value. The log fires only when the new value differs; it is
        // stored either way.
        if (files.put(configId, data) != data) {
            logger.d("FileCache", "on File configChanged: $configId -> $data ..")
        }
    }
}
