/*
 * Process-wide display values held in mutable static fields; FontScaleWatcher rewrites
 * scaledDensity after configuration changes.
 */
package app.event;

import android.util.DisplayMetrics;

public final class DisplayInfo {

    public static DisplayMetrics displayMetrics;

    public static float density;
    public static int densityDpi;
    public static float scaledDensity;
    public static int statusBarHeight;

}
