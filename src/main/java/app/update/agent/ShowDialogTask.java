/*
 * Runnable that builds the install-offer dialog from the agent's title, description and formatted
 * size. It picks the state and cancelability from silent mode and attaches an UpgradeLaterListener
 * with the dialog. For a non-Activity context it sets a system window type before showing.
 */
package app.update.agent;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import app.update.dialog.UpgradeDialog;

/**
 * Builds and shows the dialog offering a downloaded update for installing; the constructor ignores
 * its callback argument and the static callback is read at run time.
 */
public final class ShowDialogTask implements Runnable  {

    public final SauConfig agent;

    public ShowDialogTask(SauConfig.UpdateCallback callback, SauConfig agent) {
        this.agent = agent;
    }

    @Override
    public void run() {
        final SauConfig agent = this.agent;
        final UpdateResultCallback callback = SauConfig.resultCallback;

        String vername = agent.getTitle();
        String description = agent.getDescription();
        String size = SauConfig.formatSize(agent.getSize());

        final UpgradeDialog dialog = new UpgradeDialog(agent.context, agent.info);
        dialog.appendVername(vername);
        dialog.appendSize(size);
        dialog.descriptionView.setText(description);

        dialog.setNetworkPrompt(2);
        // Silent mode uses state 6 and lets the user cancel; otherwise the state is 7 and the
        // dialog cannot be dismissed by cancelling.
        if (agent.isSilent()) {
            dialog.setUpgradeState(6);
            dialog.setDialogCancelable(true);
        } else {
            dialog.setDialogCancelable(false);
            dialog.setUpgradeState(7);
        }
        // The listener gets the same dialog so it can dismiss it from a button press.
        dialog.listener = new UpgradeLaterListener(agent, callback, dialog);

        // 非 Activity 上下文时使用系统窗口类型
        if (!(agent.context instanceof Activity)) {
            // Below API 26 one window type is set and from 26 on another; getWindow may return
            // null, so each branch checks it.
            if (Build.VERSION.SDK_INT < 26) {
                Window window = dialog.dialog.getWindow();
                if (window != null) {
                    window.setType(2003);
                }
            } else {
                Window window = dialog.dialog.getWindow();
                if (window != null) {
                    window.setType(2038);
                }
            }
        }

        // Shown only after the window type is set, because the type has to be in place before the
        // window is added.
        dialog.showDialog();
    }


}
