package app.update.dialog;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;

import java.io.File;

/**
 * Acts on the buttons of the dialog shown for one UpdateRequest: install the downloaded package,
 * have the update app upgrade one not downloaded yet, ask again later, or leave the app when the
 * update is forced. listener is the handler of the dialog shown last.
 */
public final class CallbackHandler {
    public static CallbackHandler listener;

    public final UpdateRequest request;

    public CallbackHandler(UpdateRequest request) {
        this.request = request;
    }

    public void onInstall() {
        // Each button dismisses first, so the dialog never stays over the installer or a killed
        // process.
        request.dialog.dismissDialog();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(request.fileName)), "application/vnd.android.package-archive");
        // request.context need not be an activity, so the installer needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        request.context.startActivity(intent);
    }

    /**
     * Marks the package's row in the update app's table as updating, so the update app takes it
     * on and no check offers it meanwhile, and shows the "upgrade running" tip.
     */
    public void onUpgrade() {
        request.dialog.dismissDialog();
        ContentValues values = new ContentValues();
        values.put("status_updating", 1);
        request.context.getContentResolver().update(UpdateProvider.UpdateInfoUri.CONTENT_URI, values,
                "pkg_name=?", new String[] {request.packageName});
        request.resultListener = new UpgradeRunningDialog(request.context);
    }

    public void onLater() {
        request.dialog.dismissDialog();
    }

    public void onExit() {
        request.dialog.dismissDialog();
        // Ends the process outright: no onDestroy or other pending work runs after this.
        Process.killProcess(Process.myPid());
    }
}
