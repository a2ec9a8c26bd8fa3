/*
 * Carries the data for one update prompt, filled in by UpdateChecker.showUpdateAlert. Also offers
 * a helper that turns an implicit service intent into an explicit one.
 */
package app.update.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public final class UpdateRequest {

    public String packageName = null;

    public String fileName = null;

    public String newVersionName = null;

    public String description = null;

    public int patchSize = 0;

    /**
     * Stays true unless showUpdateAlert copies in a stored value other than 1.
     */
    public boolean canUseOld = true;

    public boolean patchFinished = false;

    public UpgradeDialog dialog = null;

    /** Flag set when fileName not exist while patchFinished is true */
    public boolean fileLost = false;

    public Context context = null;

    public PackageUpdateInfo info = null;

    public UpgradeRunningDialog resultListener = null;

    /**
     * Created once for each request, and installed as CallbackHandler.listener when the dialog
     * is shown.
     */
    public final CallbackHandler callbackHandler = new CallbackHandler(this);

    /**
     * Description: Intent是隐视的，需要将其转换成显示的Intent
     */
    public static Intent resolveServiceIntent(Context context, Intent implicitIntent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        // Returns null unless exactly one service matches, so zero or several candidates give no
        // intent.
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        // The copy keeps the implicit intent's action, data and extras; only the component is
        // added.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }
}
