/*
 * Keeps DisplayInfo.scaledDensity in step with the application's display metrics when a
 * configuration change arrives, and leaves the other DisplayInfo fields untouched.
 */
package app.event;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class FontScaleWatcher implements ComponentCallbacks {

    public final Application application;

    public FontScaleWatcher(Application application) {
        this.application = application;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A null configuration or a fontScale of zero or less leaves the cached value as it was.
        // The new value comes from the resources' metrics and is not computed from fontScale.
        if (newConfig != null && newConfig.fontScale > 0) {
            final DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
            DisplayInfo.scaledDensity = displayMetrics.scaledDensity;
        }
    }

    @Override
    public void onLowMemory() {
    }
}
