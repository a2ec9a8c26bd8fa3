/*
 * Starts an app update check and keeps the resulting SauConfig. checkUpdate builds the config from
 * the caller's context, callback and interval, then takes one path. If the update service is
 * supported, it posts a request to the UpdateManager's handler. Otherwise, if a local check is
 * supported, it runs an UpdateChecker task. If neither is supported, no check starts. The config
 * is stored in updateDialog before either path runs, and it is returned in every case.
 * SingletonHolder supplies one shared instance.
 */
package sau.update;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.util.Log;

import app.update.agent.SauConfig;
import app.update.agent.UpdateManager;
import app.update.agent.UpdateResultCallback;
import app.update.dialog.UpdateChecker;

import app.log.Log2;
import app.res2.ColorResources;
import app.common.CommonStyles;

public class SauUpdateChecker {

    public static final String TAG = "a";

    public int maxAttempts = 3;

    public SauConfig updateDialog;

    /**
     * The forceUpdate argument goes into the builder's interval, not into a force flag; the log
     * line labels it interval.
     */
    public SauConfig checkUpdate(Context context, int forceUpdate, UpdateResultCallback resultCallback) {
        Log2.debug(TAG, "begin check version,interval:" + forceUpdate + ",action" + resultCallback);

        SauConfig.Builder builder = new SauConfig.Builder(context, CommonStyles.NXTheme_COUI_Dialog_Alert);
        builder.contentTextColor = ColorResources.nx_color_alert_dialog_content_text_color;
        builder.resultCallback = resultCallback;
        builder.interval = forceUpdate;
        builder.enabled = true;
        SauConfig config = new SauConfig(builder, (byte) 0);
        // Kept in the field that the closing log and the return read; each call replaces the
        // previous config.
        updateDialog = config;
        if (config.isServiceSupported()) {
            // Hand the check over to the update service
            int silent = config.silentMode ? 1 : 0;
            UpdateManager manager = config.manager;
            // The manager's callback is set before the message is queued, so it is in place when
            // the handler takes the request.
            manager.callback = config.updateCallback;
            String packageName = config.packageName;
            // Request code 2001 carries the package name in obj and the silent flag in arg1;
            // sendToTarget queues it on the manager's handler.
            Message message = manager.handler.obtainMessage(2001);
            message.obj = packageName;
            message.arg1 = silent;
            message.sendToTarget();
        } else if (config.isLocalCheckSupported()) {
            Context checkContext = config.context;
            UpdateChecker checker = new UpdateChecker(checkContext);
            config.updateChecker = checker;
            int mode = config.checkMode;
            String packageName = config.packageName;
            // The check limit and package name are copied onto the checker before its task starts.
            checker.launchCheckLimit = mode;
            checker.pkgName = packageName;
            // A finishing Activity would leave the update dialog with no window to show in. Other
            // contexts run the check, and only a Service among them shows the dialog.
            if (checkContext != null && checkContext instanceof Activity && !((Activity) checkContext).isFinishing()) {
                Log.i("SauJar", "Activity context SauCheckUpdate , pkg = " + checker.pkgName);
                checker.new PackageInfoTask((byte) 0).execute(new String[]{"SAU"});
            } else if (checkContext != null && !(checkContext instanceof Activity)) {
                Log.i("SauJar", "Service or application context SauCheckUpdate , pkg = " + checker.pkgName);
                checker.new PackageInfoTask((byte) 0).execute(new String[]{"SAU"});
            } else {
                // With no context or a finishing Activity, the check is skipped, but the config is
                // still returned.
                Log.i("SauJar", "context is null or activity context is finishing");
            }
        }
        Log2.debug(TAG, "isSupportSauUpdate=" + (updateDialog.isServiceSupported() || updateDialog.isLocalCheckSupported()));
        return updateDialog;
    }

    /**
     * Holder class: the JVM creates instance once, on first access to SingletonHolder, with no
     * explicit locking.
     */
    public static class SingletonHolder {

        public static final SauUpdateChecker instance = new SauUpdateChecker();
    }
}
