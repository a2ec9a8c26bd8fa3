/*
 * Forwards a click on the dialog's negative button to the owning UpgradeDialog's ActionListener,
 * passing on the button constant received as which.
 */
package app.update.dialog;

import android.content.DialogInterface;

public final class NegativeClickListener implements DialogInterface.OnClickListener {

    public final UpgradeDialog owner;

    public NegativeClickListener(UpgradeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.listener.onSelected(which);
    }
}
