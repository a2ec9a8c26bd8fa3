package app.update.dialog;

/**
 * Buttons of state 8 (not downloaded yet): -2 later, -1 upgrade now; to CallbackHandler.listener.
 */
public final class UpdateDialogButtonListener implements UpgradeDialog.ActionListener {

    @Override
    public final void onSelected(int which) {
        // Any other value does nothing; CallbackHandler.listener must be set before the dialog
        // shows.
        switch (which) {
            case -2:
                CallbackHandler.listener.onLater();
                break;
            case -1:
                CallbackHandler.listener.onUpgrade();
        }
    }
}
