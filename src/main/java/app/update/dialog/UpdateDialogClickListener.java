package app.update.dialog;

/**
 * Buttons of state 9 (forced, not downloaded yet): -2 exit, -1 upgrade now; to
 * CallbackHandler.listener.
 */
public final class UpdateDialogClickListener implements UpgradeDialog.ActionListener {

    @Override
    public final void onSelected(int which) {
        switch (which) {
            case -2:
                // -2 ends the process, so the forced offer cannot simply be declined; other values
                // do nothing.
                CallbackHandler.listener.onExit();
                break;
            case -1:
                CallbackHandler.listener.onUpgrade();
        }
    }
}
