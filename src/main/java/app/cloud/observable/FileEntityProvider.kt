package app.cloud.observable

import java.io.File

/** A provider whose config is one file. */
interface FileEntityProvider {
    val file: File

    /**
     * Called with the config code and the new file each time one arrives.
     */
    fun setEntityCheckFileChangeInfo(onChanged: (String, File) -> Unit)
}
