/*
 * Maps the dialog button code to one handler action: -2 exits, -1 installs, and any other code
 * does nothing. CallbackHandler.listener must be set before a button is pressed.
 */
package app.update.dialog;

import app.update.agent.SauConfig;
import app.update.agent.UpdateResultCallback;

/**
 * 将弹窗按钮结果（-2 / -1）转给 CallbackHandler.listener
 */
public final class ExitInstallListener implements UpgradeDialog.ActionListener {

    @Override
    public final void onSelected(int which) {
        UpdateResultCallback updateCallback = SauConfig.resultCallback;
        switch (which) {
            case -2:
                CallbackHandler.listener.onExit();
                break;
            case -1:
                CallbackHandler.listener.onInstall();
        }
    }
}
