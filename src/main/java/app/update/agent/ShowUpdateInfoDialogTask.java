/*
 * Runnable that shows the dialog offering to start an update, laid out like the install dialog
 * from title, description and size. It adds a network prompt when the cached update info has a
 * flag bit set. It picks state and cancelability from silent mode and wires an
 * UpgradeStartListener. For non-Activity contexts it switches to a system window type before
 * showing.
 */
package app.update.agent;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import app.update.dialog.UpgradeDialog;

import com.oplus.sauaar.aidl.AppUpdateInfo;

public final class ShowUpdateInfoDialogTask implements Runnable {

    public final SauConfig agent;

    /**
     * The callback argument is not stored; run reads SauConfig.resultCallback instead.
     */
    public ShowUpdateInfoDialogTask(SauConfig.UpdateCallback callback, SauConfig agent) {
        this.agent = agent;
    }

    @Override
    public void run() {
        final SauConfig agent = this.agent;
        final UpdateResultCallback callback = SauConfig.resultCallback;

        final String title = agent.getTitle();
        final String description = agent.getDescription();
        final String size = SauConfig.formatSize(agent.getSize());

        final UpgradeDialog dialog = new UpgradeDialog(agent.context, agent.info);
        dialog.appendVername(title);
        dialog.appendSize(size);
        dialog.descriptionView.setText(description);
        final AppUpdateInfo info = (AppUpdateInfo) agent.manager.updateInfos.get(agent.packageName);
        // The prompt is set only when info exists and has the bit with value 4 in n, e.g. n = 6
        // sets it, n = 3 or a missing entry leaves it unset.
        if (info != null && (info.n & 4) != 0) {
            dialog.setNetworkPrompt(1);
        }
        // Not silent gives state 9 and no cancelling; silent gives state 8 and allows cancelling.
        if (!agent.isSilent()) {
            dialog.setUpgradeState(9);
            dialog.setDialogCancelable(false);
        } else {
            dialog.setUpgradeState(8);
            dialog.setDialogCancelable(true);
        }
        dialog.listener = new UpgradeStartListener(agent, callback, dialog);

        // 非 Activity 上下文时使用系统窗口类型
        if (!(agent.context instanceof Activity) && dialog.dialog != null) {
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

        dialog.showDialog();
    }


}
