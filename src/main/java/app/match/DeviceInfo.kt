package app.match

import android.content.Context
import android.os.Build
import app.cmn.utils.pkg.AppMarketUtils

/**
 * What the config server is told about the app and the device: the app's version code and the
 * ROM's version.
 */
class DeviceInfo(val context: Context) {
    val versionCode = AppMarketUtils.getVersionCode(context, context.packageName)
    /**
     * A null Build.DISPLAY becomes an empty string, so romVersion is never null.
     */
    val romVersion: String = Build.DISPLAY ?: ""

    companion object {
        const val TAG = "DeviceInfo"
    }
}
