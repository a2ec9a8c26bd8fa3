/*
 * Registers this module with the crash reporter as soon as an instance is built. The init block
 * creates a report entry with a fixed app id. It installs a CrashFilter that reads this
 * registrar's product name and app key back when a crash happens.
 */
package cloudconfig.stats

import android.content.Context
import app.report.ReporterEntry
import app.report.impl.ModuleEntry

class CloudConfigRegistrar(private val context: Context,
                                     val appKey: String?) {
    companion object {
        @JvmStatic
        @Volatile
        var instance: CloudConfigRegistrar? = null
    }

    val productName = "cloudconfig"

    private val appId = 20246L

    init {
        with(ReporterEntry(context, appId)) {
            setReporter(ModuleEntry(getEventId(), CrashFilter(this@CloudConfigRegistrar)))
            registerReporter()
        }
    }
}
