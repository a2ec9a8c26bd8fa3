package app.cmn.utils.pkg;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * What the package manager says about installed apps: presence, versions, permissions, launch.
 */
public final class AppMarketUtils {

    /**
     * The system feature a ROM declares, before API 28 gave the cutout API, for a screen with a
     * cutout. Plain Android defines none, so this is the app's own key and no device declares it.
     */
    public static final String shapedScreenFeature = "com.ixtavio.cs.feature.screen.cutout";

    public static PackageManager getPackageManager(Context context) {
        return context.getPackageManager();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // A null context or an empty name gives false without asking the package manager.
        return getPackageInfo(context, packageName) != null;
    }

    /** -1 when the package is not installed. */
    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? -1 : info.versionCode;
    }

    /** "" when the package is not installed. */
    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        // A package without a versionName also gives "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static boolean hasPermission(Context context, String permission) {
        // Checks this process's own pid and uid, so the answer is whether this app holds the
        // permission.
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /** Starts the app's launcher activity; false when it has none or it cannot start. */
    public static boolean launchApp(Context context, String packageName) {
        try {
            // null when the package is not installed or has no launcher activity.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                return false;
            }
            // NEW_TASK allows the start from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        // Null or empty input returns null early, so every caller reads it as not installed.
        if (context == null || packageName == null || packageName.isEmpty()) {
            return null;
        }
        try {
            // Flags 0 fetch only the basic info, which is enough for presence and versions.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
