/*
 * Lists the files of a plugin config's folder, starting from the trace's configFile until log()
 * points it at a new folder and passes that folder's files to the registered callback.
 */
package app.cloud.observable

import app.config.proto.CachedConfig
import app.config.proto.QueryParams
import b.a.a.b.client.ConfigLogger
import java.io.File

/** Type 3 configs: the files of the config's plugin folder. */
class ModuleFileProvider(trace: CachedConfig) : ConfigLogger<File>, EntityQueryProvider {
    private var folder = File(trace.configFile)
    private var onChanged: ((String, List<File>) -> Unit)? = null

    /**
     * A missing or unreadable folder gives an empty list; the query is not consulted.
     */
    override fun loadEntities(queryParams: QueryParams): List<File> = folder.listFiles()?.toList() ?: emptyList()

    override fun setEntityCheckFileChangeInfo(onChanged: (String, List<File>) -> Unit) {
        this.onChanged = onChanged
    }

    override fun log(code: String, type: Int, string: String) {
        folder = File(string)
        onChanged?.invoke(code, folder.listFiles()?.toList() ?: emptyList())
    }
}
