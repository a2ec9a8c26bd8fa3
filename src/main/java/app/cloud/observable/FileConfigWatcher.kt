package app.cloud.observable

import app.config.proto.CachedConfig
import b.a.a.b.client.ConfigLogger
import java.io.File

/** Type 2 configs: the config's file, told on to the watcher when a new one arrives. */
class FileConfigWatcher(trace: CachedConfig) : ConfigLogger<File>, FileEntityProvider {
    override var file = File(trace.configFile)
    private var onChanged: ((String, File) -> Unit)? = null

    override fun setEntityCheckFileChangeInfo(onChanged: (String, File) -> Unit) {
        this.onChanged = onChanged
    }

    override fun log(code: String, type: Int, string: String) {
        // The field is replaced before the callback, so a callback that reads file sees the new
        // one.
        file = File(string)
        onChanged?.invoke(code, file)
    }
}
