/*
 * Dialog button handler that asks the package manager, through the activity's context, to enable
 * the com.android.vending package and then closes the dialog.
 */
package app.ixdetra.presenter;

import android.content.Context;
import android.content.DialogInterface;

import app.log.Log2;
import com.ixtavio.cs.ixdetra.mvp.IxdeTraActivity;

/**
 * 点击后启用 com.android.vending 并关闭对话框
 */
public final class EnableVendingListener implements DialogInterface.OnClickListener {

    private final IxdeTraActivity activity;

    public EnableVendingListener(IxdeTraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = activity.context;
        try {
            // The arguments 1, 1 are COMPONENT_ENABLED_STATE_ENABLED and DONT_KILL_APP; a failure
            // such as a SecurityException is only logged and the dialog still closes.
            context.getPackageManager().setApplicationEnabledSetting("com.android.vending", 1, 1);
        } catch (Exception e) {
            Log2.i("DeskUtils", "Failed to enable com.android.vending", e);
        }
        dialogInterface.dismiss();
    }
}
