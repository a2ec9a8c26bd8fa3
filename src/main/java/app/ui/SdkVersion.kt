/*
 * Returns the running device's API level from Build.VERSION.SDK_INT.
 */
package app.ui

import android.os.Build

object SdkVersion {
    @JvmStatic
    fun getSdkInt(): Int = Build.VERSION.SDK_INT
}
