/*
 * Decides which crashes belong to this module. A throwable is accepted only if one of its frames
 * has a class name that contains the registrar's product name. The registrar's app key is given as
 * the module version, and no payload is attached.
 */
package cloudconfig.stats

import app.report.CrashModule
import app.report.impl.storage.CrashRecord

class CrashFilter(private val registrar: CloudConfigRegistrar) : CrashModule {
    override fun shouldHandle(thread: Thread?, throwable: Throwable?): Boolean {
        if(throwable != null) {
            for (stack in throwable.stackTrace) {
                // Only the top-level throwable's own frames are checked, so a match that appears
                // only in a cause is not accepted.
                if(stack.className.contains(registrar.productName)) {
                    return true
                }
            }
        }

        return false
    }

    override fun getModuleVersion(): String? {
        return registrar.appKey
    }

    override fun getPayload(): CrashRecord? {
        return null
    }
}
