/*
 * Reads the night-mode bits of the current configuration and toggles a view's force-dark
 * permission, using the public setter from API 29 and reflection on older releases.
 */
package app.ui

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View
import app.log.Log2

object DarkModeUtil {
    @JvmStatic
    fun isDarkMode(context: Context): Boolean {
        // uiMode packs several flags, so masking keeps only the night bits before comparing with
        // UI_MODE_NIGHT_YES.
        return Configuration.UI_MODE_NIGHT_YES == context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    }

    @JvmStatic
    @TargetApi(29)
    fun allowForceDark(view: View, allowed: Boolean) {
        if (Build.VERSION.SDK_INT >= 29) {
            view.isForceDarkAllowed = allowed
        } else {
            // Older releases may still have the method as a hidden API
            try {
                val fd = View::class.java.getDeclaredMethod(
                    "setForceDarkAllowed",
                    java.lang.Boolean.TYPE
                )
                fd.isAccessible = true
                fd.invoke(view, allowed)
            } catch (e: Exception) {
                // Any reflection failure, such as a missing method, is only logged at debug level,
                // and the view is left unchanged.
                Log2.debug("NearDarkModeUtil", "not run in android Q, has not method setForceDarkAllowed")
            }
        }
    }
}
