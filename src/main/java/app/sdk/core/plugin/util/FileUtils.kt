package app.sdk.core.plugin.util

import cloudconfig.task.TaskStat
import java.io.File
import java.util.zip.ZipFile

/** Unpacks a plugin config's zip file. */
object FileUtils {

    /** Extracts every entry of [zip] into [dir]; false (and the error to [listener]) on failure. */
    fun extract(zip: File, dir: File, listener: TaskStat?): Boolean = try {
        ZipFile(zip).use { file ->
            for (entry in file.entries()) {
                val target = File(dir, entry.name)
                val root = dir.canonicalPath
                val path = target.canonicalPath
                // Compared with the separator appended, so a root of /x/plug does not accept
                // /x/plug2. An entry with '..' segments aborts the whole extraction, and files
                // already written stay.
                if (path != root && !path.startsWith(root + File.separator)) throw IllegalStateException("Zip entry outside target directory: ${entry.name}")
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    file.getInputStream(entry).use { input -> target.outputStream().use { input.copyTo(it) } }
                }
            }
        }
        true
    } catch (e: Exception) {
        listener?.recordError(e)
        false
    }
}
