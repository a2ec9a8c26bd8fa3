/*
 * Applies a default app theme beneath each created activity's own manifest theme, and exposes the
 * current theme mode through static checks.
 */
package app.res

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle

object ThemeManager : Application.ActivityLifecycleCallbacks {


    /**
     * Stays -1 until set, so none of isLightMode, isDarkMode or isAutoMode returns true.
     */
    var mode: Int = -1

    var defaultThemeResource: Int = -1

    /** The theme type the user chose (1 light, 2 dark, 3 auto); none picks the first theme. */
    var themeType: Int? = null

    val instance: ThemeManager
        get() = this

    @JvmStatic
    fun isLightMode(): Boolean = mode == 1

    @JvmStatic
    fun isDarkMode(): Boolean = mode == 2

    @JvmStatic
    fun isAutoMode(): Boolean = mode == 3

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        // Reads the manifest theme; a failed lookup gives -1, so only the default theme applies.
        var xml_theme: Int
        try {
            val info = activity.packageManager.getActivityInfo(activity.componentName, 0)
            xml_theme = info.themeResource
        } catch (e: PackageManager.NameNotFoundException) {
            xml_theme = -1
        }
        // The default becomes the base theme when it differs. The manifest theme is then layered
        // on with force, so its attributes win.
        if (xml_theme != defaultThemeResource) {
            activity.setTheme(defaultThemeResource)
        }
        if (xml_theme != -1) {
            activity.theme.applyStyle(xml_theme, true)
        }

    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
        //do nothing
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
