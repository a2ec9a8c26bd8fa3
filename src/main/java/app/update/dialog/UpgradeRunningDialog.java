package app.update.dialog;

import android.content.Context;
import android.util.TypedValue;

import app.ui.dialog.BaseAlertDialog;
import app.ui.dialog.ConfirmDialogBuilder;
import app.update.agent.SauConfig;
import update.sau.DialogStringIds;

/**
 * The "upgrade running" tip, shown once the update app is asked to upgrade this app. Like the
 * service path's tip it cannot be cancelled: the upgrade replaces and restarts the app.
 */
public final class UpgradeRunningDialog {

    public final BaseAlertDialog dialog;

    public UpgradeRunningDialog(Context context) {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(context, SauConfig.theme);
        TypedValue tv = new TypedValue();
        // Resolved through the builder's themed context, so the icon follows SauConfig.theme; true
        // follows references down to a resource id.
        builder.getContext().getTheme().resolveAttribute(android.R.attr.alertDialogIcon, tv, true);
        builder.iconView.setIconId(tv.resourceId);
        builder.setTitle(context.getString(DialogStringIds.sau_dialog_upgrade_running));
        builder.setCancelable(false);
        // Kept so the tip can be dismissed; it has no button and cannot be cancelled.
        dialog = builder.show();
    }
}
