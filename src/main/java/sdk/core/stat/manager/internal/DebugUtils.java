/*
 * Reports debug mode straight from the static DebugSwitch.enabled flag.
 */
package sdk.core.stat.manager.internal;

import android.content.Context;

import base.sdk.stat.core.debug.DebugSwitch;

public final class DebugUtils {

    public static boolean isDebugMode(Context context) {
        return DebugSwitch.enabled;
    }
}
