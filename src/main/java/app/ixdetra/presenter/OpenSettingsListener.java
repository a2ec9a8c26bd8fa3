/*
 * A dialog button handler that opens the system app-details screen for com.android.vending and
 * then dismisses the dialog.
 */
package app.ixdetra.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.log.Log2;
import com.ixtavio.cs.ixdetra.mvp.IxdeTraActivity;

/**
 * 点击后打开 com.android.vending 的应用设置页（可在那里启用它）并关闭对话框
 */
public final class OpenSettingsListener implements DialogInterface.OnClickListener {

    private final IxdeTraActivity activity;

    public OpenSettingsListener(IxdeTraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // If startActivity throws, for example when no activity handles the intent, the error is
        // logged and not passed on.
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.android.vending"));
            activity.context.startActivity(intent);
        } catch (Exception e) {
            Log2.i("DeskUtils", "Failed to open the settings of com.android.vending", e);
        }
        // Outside the try, so the dialog closes whether or not the screen opened.
        dialogInterface.dismiss();
    }
}
