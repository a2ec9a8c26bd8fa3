/*
 * Finds the running process's name. getCurrentProcessName first looks for its own pid among the
 * activity manager's running processes. If that fails, it reads /proc/<pid>/cmdline through
 * getCmdlineOfPid, and keeps that result only if it contains the package name. Both methods return
 * null instead of throwing.
 */
package cloudconfig.util

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

object ProcessUtils {

    fun getCmdlineOfPid(pid:Int): String? {
        var reader: BufferedReader? = null
        var line: String?
        try {
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            // Only the first line is read. A trailing NUL separator is below ' ', so the loop
            // below trims it.
            line = reader.readLine()
            if (line != null && line.isNotEmpty()) {
                // 去掉首尾的空白及控制字符
                var first = 0
                var last = line.length - 1
                var behind = false
                // The scan works in two phases. First it moves first past leading characters at or
                // below space; once it finds a visible character, it moves last back past trailing
                // ones. For example, "  app\0" gives first=2 and last=4, so the result is "app".
                // An all-blank line ends with first > last and yields "".
                while (first <= last) {
                    if (behind) {
                        if (line[last] <= ' ') {
                            --last
                        } else {
                            break
                        }
                    } else if (line[first] <= ' ') {
                        ++first
                    } else {
                        behind = true
                    }
                }
                line = line.subSequence(first, last + 1).toString()
            }
        } catch (ex: Exception) {

            // Any failure to open or read gives null. Errors from close in the finally block are
            // ignored.
            line = null
        }
        finally {
            try {
                reader?.close()
            } catch (ex: IOException) {

            }
        }
        return line
    }


    fun getCurrentProcessName(context: Context): String? {
        return try {
            val pid = Process.myPid()
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processes = manager.runningAppProcesses
            if (processes != null) {
                for (process in processes) {
                    if (process.pid == pid) {
                        // A matching entry with an empty name is skipped, so the search goes on to
                        // the cmdline fallback.
                        if (!process.processName.isNullOrEmpty()) {
                            return process.processName
                        }
                    }
                }
            }
            val ret = getCmdlineOfPid(pid)
            if (!ret.isNullOrEmpty() && ret?.contains(context.packageName) == true) {
                ret
            } else null
        } catch (e: java.lang.Exception) {

            null
        }
    }
}
