/*
 * Accepts only directories named exactly shared_prefs. Plain files with that name are refused.
 */
package app.config.update

import java.io.File
import java.io.FileFilter

object SharedPrefsFilter : FileFilter {
    override fun accept(file: File): Boolean =
        file.isDirectory && file.name == "shared_prefs"
}
