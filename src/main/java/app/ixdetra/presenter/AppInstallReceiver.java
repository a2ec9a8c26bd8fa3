/*
 * Receives package broadcasts and, for added or removed packages, passes the package name taken
 * from the intent's data URI to the callback field, which its owner must set before broadcasts
 * arrive; other actions are only logged, and any error is logged instead of thrown.
 */
package app.ixdetra.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixtavio.cs.ixdetra.mvp.IxdeTraActivity;

import app.log.Log2;

/**
 * Forwards package install and removal broadcasts to the callback, which is cast to
 * IxdeTraActivity, so any other Callback2 type fails here.
 */
public class AppInstallReceiver extends android.content.BroadcastReceiver {


    /**
     * Marker type with no methods; the receiver only uses it as a field type and casts it before
     * use.
     */
    public static interface Callback2 {}

    public Callback2 callback;

    @Override
    public void onReceive(Context context, Intent intent) {
        //接收安装广播
        try {
            // Intents without a data URI are dropped, because the package name is read from that
            // URI.
            if (intent == null || intent.getData() == null) {
                return;
            }
            Log2.debug("AppInstallReceiver", "AppInstallReceiver Data = " + intent.getData().toString());
            if ("android.intent.action.PACKAGE_ADDED".equals(intent.getAction())) {
                // For a package broadcast the data URI has the form package:name, so the
                // scheme-specific part is the bare package name.
                String packageName = intent.getData().getSchemeSpecificPart();
                if (!TextUtils.isEmpty(packageName) && callback != null) {
                    ((IxdeTraActivity) callback).onPackageAdded(packageName);
                }
                Log2.debug("AppInstallReceiver", "AppInstallReceiver ACTION_PACKAGE_ADDED packageName=" + packageName);

            } else if ("android.intent.action.PACKAGE_REMOVED".equals(intent.getAction())) {
                String packageName = intent.getData().getSchemeSpecificPart();
                if (!TextUtils.isEmpty(packageName) && callback != null) {
                    ((IxdeTraActivity) callback).onPackageRemoved(packageName);
                }
                Log2.debug("AppInstallReceiver", "AppInstallReceiver ACTION_PACKAGE_REMOVED packageName=" + packageName);
            }
        } catch (Exception e) {
            // Every exception, a failed callback cast included, ends here, so onReceive never
            // throws.
            Log2.error("AppInstallReceiver", " ", e);
        }
    }

}
