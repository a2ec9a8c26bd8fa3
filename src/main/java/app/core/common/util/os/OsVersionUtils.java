package app.core.common.util.os;

import android.os.Build;

/**
 * The OS and ROM versions sent with ad and strategy requests, and system properties. On plain
 * Android the OS is Android itself: its version code is the API level and the ROM version is the
 * build's display id.
 */
public final class OsVersionUtils {

    public static int getCosVersionCode() {
        // On plain Android this is the API level; on Android 13 it is 33, and getOsVersion sends
        // "33".
        return Build.VERSION.SDK_INT;
    }

    public static String getOsVersion() {
        return String.valueOf(getCosVersionCode());
    }

    public static String getRomVersion() {
        return Build.DISPLAY == null ? "" : Build.DISPLAY;
    }

    /** The system property's value, "" when it is unset or cannot be read. */
    public static String getProp(String key) {
        try {
            // SystemProperties is not in the public SDK, so it is reached by reflection. Any
            // failure there yields "".
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class).invoke(null, key, "");
            return value == null ? "" : (String) value;
        } catch (Exception e) {
            return "";
        }
    }
}
