package app.cloud.download

import java.io.File
import java.io.FileFilter

/**
 * Selects the plugin manifest by its exact file name.
 */
object TapManifestFilter : FileFilter {
    override fun accept(file: File): Boolean {
        return file.name == "TapManifest"
    }
}
