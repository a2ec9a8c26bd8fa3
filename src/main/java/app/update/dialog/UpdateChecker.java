/*
 * Looks up stored update information for one package through a content provider and decides
 * whether to show an update dialog for it. PackageInfoTask runs queryPackageInfo off the main
 * thread and keeps the result in lastInfo. Back on the main thread it calls tryShowUpdate and
 * reports the outcome to SauConfig.resultCallback. tryShowUpdate shows at once for a forced update
 * when launchCheckLimit is 0; otherwise it counts checks per package in shared preferences and
 * shows only on every confLimit-th check. showUpdateAlert copies the info into an UpdateRequest,
 * checks the network and the patch file, then configures and shows the UpgradeDialog.
 */
package app.update.dialog;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import app.update.agent.SauConfig;
import app.update.agent.UpdateResultCallback;
import java.io.File;

public final class UpdateChecker {
    /**
     * 列出需要查询的字段
     */
    public static final String[] QUERY_COLUMNS = {
            "_id", "pkg_name", "type", "new_version_code",
            "new_version_name", "description", "can_use_old",
            "md5_patch", "md5_all", "url", "size",
            "all_size", "file_name", "old_file_dir",
            "download_finished", "patch_finished", "install_finished",
            "status_updating"
    };
    /**
     * Passed to queryPackageInfo and tryShowUpdate by PackageInfoTask; if it is null, the query
     * returns null.
     */
    public final Context context;

    /**
     * Checks per alert. With 0, a forced update (canUseOld 0) alerts at once; otherwise the limit
     * is read from the system property persist.sys.sau.launchcheck, which defaults to 2.
     */
    public int launchCheckLimit;

    /** 保存上次的包更新信息 */
    public PackageUpdateInfo lastInfo;

    /**
     * When non-null, replaces the dialog's default title in showUpdateAlert.
     */
    public String title;
    /**
     * Package that PackageInfoTask looks up; a null value makes the query return null.
     */
    public String pkgName;

    public UpdateChecker(Context context) {
        this.context = context;
    }

   /**
    * 异步查询数据库
    */
    public final class PackageInfoTask extends android.os.AsyncTask<Object, Integer, Object> {
        public PackageInfoTask(byte marker) {
        }

        /** 从数据库中查询一个包 */
        @Override
        public final Object doInBackground(Object[] paramArrayOfParams) {
            PackageUpdateInfo pkgInfo = null;
            // Any exception from the query is logged and leaves pkgInfo null, so the task then
            // reports result code 0.
            try {
                pkgInfo = queryPackageInfo(context, pkgName);
            } catch (Exception e) {
                Log.i("SauJar", "the errorInfo is " + e.getMessage());
            }
            // Written on the background thread. It is null after a failed query, when no row
            // exists, or when the package is already updating.
            lastInfo = pkgInfo;
            return pkgInfo;
        }

        /**
         * Description: 显示更新提示框并回调查询结果
         */
        @Override
        public final void onPostExecute(Object packageUpdate) {
            /** PackageUpdate 表示一个包 */
            PackageUpdateInfo pkgInfo = (PackageUpdateInfo) packageUpdate;
            // Stays false when no info was found or when tryShowUpdate threw, so the callback then
            // reports that no dialog appeared.
            boolean showDialog = false;
            UpdateResultCallback callback = SauConfig.resultCallback;
            if (pkgInfo != null) {
                try {
                    showDialog = tryShowUpdate(UpdateChecker.this, context, pkgInfo);
                } catch(Exception e) {
                    Log.i("SauJar", "the errorInfo is " + e.getMessage());
                }
                if (callback != null) {
                    // Code 1 means info was found; the boolean tells whether a dialog was actually
                    // shown.
                    callback.onResult(1, pkgInfo.newVersionCode, showDialog);
                }

            } else {
                Log.i("SauJar", "pkgInfo = null");
                if (callback != null) {
                    // Code 0 with version -1 means no usable info: none stored, the query failed,
                    // or an update is already running.
                    callback.onResult(0, -1, showDialog);
                }
            }
        }
    }

    /**
     * query latest update information for packageName
     *
     * @return PackageUpdateInfo
     */
    public static PackageUpdateInfo queryPackageInfo(Context context, String packageName) {
        // Null arguments return null without touching the content resolver.
        if (context == null || packageName == null) {
            return null;
        }
        PackageUpdateInfo pkgInfo = null;
        String select = "pkg_name=?";
        Cursor cursor = context.getContentResolver().query(UpdateProvider.UpdateInfoUri.CONTENT_URI, QUERY_COLUMNS,
                select, new String[] {packageName}, null);
        try {
            // Only the first matching row is read. Indices follow QUERY_COLUMNS, and index 0 (_id)
            // is skipped.
            if (cursor != null && cursor.moveToFirst()) {
                pkgInfo = new PackageUpdateInfo();
                pkgInfo.pkgName = cursor.getString(1);
                pkgInfo.type = cursor.getInt(2);
                pkgInfo.newVersionCode = cursor.getInt(3);
                pkgInfo.newVersionName = cursor.getString(4);
                pkgInfo.description = cursor.getString(5);
                pkgInfo.canUseOld = cursor.getInt(6);
                pkgInfo.md5Patch = cursor.getString(7);
                pkgInfo.md5All = cursor.getString(8);
                pkgInfo.url = cursor.getString(9);
                pkgInfo.patchSize = cursor.getInt(10);
                pkgInfo.allSize = cursor.getInt(11);
                pkgInfo.fileName = cursor.getString(12);
                pkgInfo.oldFileDir = cursor.getString(13);
                pkgInfo.downloadFinished = cursor.getInt(14);
                pkgInfo.patchFinished = cursor.getInt(15);
                pkgInfo.installFinished = cursor.getInt(16);
                pkgInfo.status = cursor.getInt(17);
            }
        } finally {
            // Closing in finally releases the cursor even when a getter throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        if (pkgInfo != null) {
            /** 如果SAU当前正在更新，直接返回不弹框 */
            if (pkgInfo.status == 1) {
                pkgInfo = null;
            }
        }
        return pkgInfo;
    }

    /**
     * 是否需要弹出更新提示框
     */
    public static boolean tryShowUpdate(UpdateChecker checker, Context context, PackageUpdateInfo pkgInfo) {
        boolean alertShowed = false;
        // canUseOld=0,强制更新
        int canUseOld = pkgInfo.canUseOld;
        // confLimit is a local copy, so a limit read from the system property below is never
        // stored back into launchCheckLimit.
        int confLimit = checker.launchCheckLimit;
        // A forced update with limit 0 skips the counter; the result is true only if
        // showUpdateAlert reports that the dialog was shown.
        if (confLimit == 0 && canUseOld == 0) {
            int ret = checker.showUpdateAlert(context, pkgInfo);
            return ret == 1;
        }
        String pkgName = pkgInfo.pkgName;
        // The show counter is kept in the default shared preferences, keyed by package name, and
        // starts at 1 when absent.
        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);

        // check how much times showed in past
        int showTimes = sharedPreference.getInt(pkgName, 1);

        // 0: read the limit from the system property
        if (confLimit == 0) {
            Integer value;
            try {
                // SystemProperties is reached by reflection. An IllegalArgumentException is
                // rethrown; any other failure falls back to 2.
                Class<?> systemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");
                value = (Integer) systemProperties.getMethod("getInt", String.class, int.class)
                        .invoke(systemProperties, "persist.sys.sau.launchcheck", 2);
            } catch (IllegalArgumentException e) {
                throw e;
            } catch (Exception e) {
                value = 2;
            }
            confLimit = value;
            // A zero or negative property value is replaced by 2.
            if (confLimit <= 0) {
                confLimit = 2;
            }
        }

        SharedPreferences.Editor editor = sharedPreference.edit();
        // Example with confLimit 2: a stored 1 becomes 2 and nothing is shown. On the next check 2
        // is not below 2, so the counter resets to 1 and the alert is shown. With confLimit 3 the
        // alert appears on every third check.
        if (showTimes == 0 || showTimes < confLimit) {
            showTimes++;
            editor.putInt(pkgName, showTimes);
            editor.commit();
            alertShowed = false;
        } else {
            editor.putInt(pkgName, 1);
            editor.commit();
            alertShowed = true;
        }
        if (alertShowed) {
            int ret = checker.showUpdateAlert(context, pkgInfo);
            return ret == 1;
        }
        return false;
    }

    /**
     * 返回1表示当前可以显示，0表示不能显示
     */
    public final int showUpdateAlert(Context context, PackageUpdateInfo info) {
        boolean canUseOld = false;
        boolean patchFinished = false;
        int patchSize = 0;
        String newVersionName = null;
        String packageName = null;
        String description = null;
        // Gathers what the dialog needs. canUseOld and patchFinished become true only when the
        // stored int is exactly 1.
        UpdateRequest request = new UpdateRequest();
        request.context = context;
        request.info = info;
        String updatingTitle = title;
        packageName = info.pkgName;
        request.packageName = packageName;
        newVersionName = info.newVersionName;
        request.newVersionName = newVersionName;
        description = info.description;
        request.description = description;
        patchSize = info.patchSize;
        request.patchSize = patchSize;
        canUseOld = (info.canUseOld == 1);
        request.canUseOld = canUseOld;
        patchFinished = (info.patchFinished == 1);
        request.patchFinished = patchFinished;
        String fileName = info.fileName;
        request.fileName = fileName;
        // a finished patch whose file is missing counts as not finished
        if (fileName != null && patchFinished) {
            File file = new File(fileName);
            if (!file.exists()) {
                Log.d("SauJar", "file not exist, set patchFinished to false.   lost file: " + fileName);
                // Clearing patchFinished makes the dialog offer a download instead of an install,
                // so the network check below applies.
                request.patchFinished = false;
                request.fileLost = true;
            }
        }
        Log.d("SauJar", "AlertService receive info: " + request.packageName + ", newVerName="
                + request.newVersionName + ", patchFinished=" + request.patchFinished
                + ", canUseOld=" + request.canUseOld + ", fileName=" + request.fileName
                + ", patchSize=" + request.patchSize);

        ConnectivityManager connectivity = (ConnectivityManager) request.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // state is 0 for no usable network, 1 for mobile connected or connecting, and 2 for Wi-Fi
        // connected or connecting; Wi-Fi wins when both are up.
        int state = 0;
        NetworkInfo activeInfo = connectivity.getActiveNetworkInfo();
        if (activeInfo != null && activeInfo.isAvailable()) {
            NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo.State wifiState = NetworkInfo.State.UNKNOWN;
            if (wifiInfo != null) {
                wifiState = wifiInfo.getState();
            }
            NetworkInfo.State mobileState = NetworkInfo.State.UNKNOWN;
            if (mobileInfo != null) {
                mobileState = mobileInfo.getState();
            }
            if (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING) {
                state = 2;
            } else if (mobileState == NetworkInfo.State.CONNECTED
                    || mobileState == NetworkInfo.State.CONNECTING) {
                state = 1;
            }
        }

        // Without a network only an already finished patch can be offered; otherwise nothing is
        // shown and 0 is returned.
        if (state == 0 && !request.patchFinished) {
            Log.d("SauJar", "no network connected and need download, so return.");
            return 0;
        }

        boolean wifiState = (state == 2);

        request.dialog = new UpgradeDialog(request.context, null);
        // This is a static field set before the show check, so it changes even when the dialog
        // ends up not shown.
        CallbackHandler.listener = request.callbackHandler;
        // internalOnly uses the stored canUseOld, while patched uses request.patchFinished, which
        // may have been cleared for a lost file.
        boolean internalOnly = !canUseOld;
        boolean patched = request.patchFinished;
        String version = newVersionName;
        String sizeUnit = SauConfig.formatSize(patchSize);
        String message = description;
        // A forced update cannot be cancelled; an optional one can.
        if (internalOnly) {
            request.dialog.setDialogCancelable(false);
        } else {
            request.dialog.setDialogCancelable(true);
        }
        UpgradeDialog.ActionListener listener;
        // Buttons and listener: patched and forced gives state 7 with ExitInstallListener; patched
        // and optional gives 6; download and forced gives 9; download and optional gives 8.
        if (patched) {
            if (internalOnly) {
                request.dialog.setUpgradeState(7);
                listener = new ExitInstallListener();
            } else {
                request.dialog.setUpgradeState(6);
                listener = new LaterInstallListener();
            }
        } else {
            if (internalOnly) {
                request.dialog.setUpgradeState(9);
                listener = new UpdateDialogClickListener();
            } else {
                request.dialog.setUpgradeState(8);
                listener = new UpdateDialogButtonListener();
            }
        }
        // Assigned after setUpgradeState added the buttons. This works because the click listeners
        // read owner.listener only when clicked.
        request.dialog.listener = listener;
        // Prompt 2 is for a finished patch, 0 hides the prompt on Wi-Fi, and 1 is for mobile. With
        // no network, an unpatched request already returned above.
        if (patched) {
            request.dialog.setNetworkPrompt(2);
        } else if (wifiState) {
            request.dialog.setNetworkPrompt(0);
        } else {
            request.dialog.setNetworkPrompt(1);
        }
        request.dialog.appendVername(version);
        request.dialog.appendSize(sizeUnit);
        request.dialog.descriptionView.setText(message);
        if (request.dialog.dialog != null) {
            if (updatingTitle != null) {
                request.dialog.dialog.setTitle(updatingTitle);
            }
            // Outside an Activity the window gets an overlay type: TYPE_APPLICATION_OVERLAY from
            // API 26, TYPE_SYSTEM_ALERT before that.
            if (!(request.context instanceof Activity)) {
                if (Build.VERSION.SDK_INT >= 26) {
                    Window dialogWindow = request.dialog.dialog.getWindow();
                    if (dialogWindow != null) {
                        dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                    }
                } else {
                    Window dialogWindow = request.dialog.dialog.getWindow();
                    if (dialogWindow != null) {
                        dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    }
                }
            }
        }
        // && binds tighter than ||: the dialog shows for an Activity that is not finishing or for
        // any Service; any other context returns 0.
        if (request.context instanceof Activity && !((Activity) request.context).isFinishing()
                || request.context instanceof Service) {
            request.dialog.showDialog();
            return 1;
        }
        Log.d("SauJar", "activity is finishing, do not show");
        return 0;
    }
}
