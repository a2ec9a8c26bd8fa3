/*
 * Handles the start-update dialog's buttons; any other value is ignored. Accept (-1) resets the
 * dialog record and posts request 2002 with the package to the manager's handler. It then
 * dismisses the dialog and may show a non-cancelable notice. For this app's own package it sets
 * restartPending. Refuse (-2) clears the manager's dialog reference, dismisses it, and ends the
 * process unless silent.
 */
package app.update.agent;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Message;
import android.util.TypedValue;

import app.ui.dialog.ConfirmDialogBuilder;
import update.sau.DialogStringIds;
import app.update.dialog.UpgradeDialog;

public final class UpgradeStartListener implements UpgradeDialog.ActionListener {

    public final SauConfig agent;
    public final UpdateResultCallback callback;
    public final UpgradeDialog dialog;

    public UpgradeStartListener(SauConfig agent, UpdateResultCallback callback, UpgradeDialog dialog) {
        this.agent = agent;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onSelected(int which) {
        if (which == -1) {
            // 重置更新弹框记录
            SharedPreferences prefs = this.agent.context.getSharedPreferences("sau_aar_update_dialog_record", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("sp_last_pop_update_dialog", 0);
            editor.apply();

            // The package travels in obj and arg1 carries a fixed value passed through as is.
            Message message = this.agent.manager.handler.obtainMessage(2002);
            message.obj = this.agent.packageName;
            message.arg1 = 2080374784;
            message.sendToTarget();
            this.dialog.dismissDialog();

            final String tip = this.agent.context.getResources().getString(DialogStringIds.sau_dialog_upgrade_running);
            final ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this.agent.context, SauConfig.theme);
            final TypedValue tv = new TypedValue();
            // Resolves the theme's alert icon attribute so the notice uses its resource id.
            builder.getContext().getTheme().resolveAttribute(android.R.attr.alertDialogIcon, tv, true);
            builder.iconView.setIconId(tv.resourceId);
            builder.setTitle(tip);
            builder.setCancelable(false);
            // The notice appears only for a live, non-finishing Activity, outside silent mode, and
            // when updating this app itself.
            if (this.agent.context instanceof Activity && !((Activity) this.agent.context).isFinishing()) {
                if (!this.agent.isSilent() && this.agent.packageName.equals(this.agent.context.getPackageName())) {
                    builder.show();
                }
            }

            // Set for the app's own package whether or not the notice was shown.
            if (this.agent.packageName.equals(this.agent.context.getPackageName())) {
                this.agent.restartPending = true;
            }
        } else if (which == -2) {
            // Only this branch clears the manager's dialog reference; the accept branch leaves it
            // set.
            this.agent.manager.upgradeDialog = null;
            this.dialog.dismissDialog();
            // A non-silent refusal ends the whole process; in silent mode the dialog is only
            // dismissed.
            if (!this.agent.isSilent()) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }


}
