package app.cloud.observable

import app.config.proto.QueryParams
import java.io.File

/** A provider whose config is a folder of files (a plugin package). */
interface EntityQueryProvider {
    fun loadEntities(queryParams: QueryParams): List<File>

    /**
     * The callback gets the config code and the folder's new file list.
     */
    fun setEntityCheckFileChangeInfo(onChanged: (String, List<File>) -> Unit)
}
