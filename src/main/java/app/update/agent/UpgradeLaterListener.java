package app.update.agent;

import android.content.SharedPreferences;
import android.os.Message;

import app.update.dialog.UpgradeDialog;

/**
 * Listener for the dialog shown by ShowDialogTask: the first button (install now) has the update
 * app install the downloaded package, the second (later or exit) dismisses it and may end the
 * process.
 */
public final class UpgradeLaterListener implements UpgradeDialog.ActionListener {

    public final SauConfig agent;
    public final UpdateResultCallback callback;
    public final UpgradeDialog dialog;

    public UpgradeLaterListener(SauConfig agent, UpdateResultCallback callback, UpgradeDialog dialog) {
        this.agent = agent;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onSelected(int which) {
        if (which == -1) {
            // The manager's dialog reference is cleared before anything else so no stale dialog is
            // reused.
            this.agent.manager.upgradeDialog = null;
            if (callback != null) {
                callback.getClass();
            }
            // 重置更新弹框记录
            SharedPreferences prefs = this.agent.context.getSharedPreferences("sau_aar_update_dialog_record", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("sp_last_pop_update_dialog", 0);
            editor.apply();

            // The install request carries the package in obj and arg1 0.
            Message message = this.agent.manager.handler.obtainMessage(2005);
            message.obj = this.agent.packageName;
            message.arg1 = 0;
            message.sendToTarget();
            this.dialog.dismissDialog();
            // The after-install handling runs only when the installed package is this app itself.
            if (this.agent.packageName.equals(this.agent.context.getPackageName())) {
                SauConfig.afterUpgradeLater(this.agent);
            }
        } else if (which == -2) {
            this.agent.manager.upgradeDialog = null;
            if (callback != null) {
                callback.getClass();
            }
            this.dialog.dismissDialog();
            // In non-silent mode closing the dialog also kills this process.
            if (!this.agent.isSilent()) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }


}
