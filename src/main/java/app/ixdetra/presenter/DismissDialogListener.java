/*
 * Dialog button listener that only dismisses the clicked dialog; it holds no state, so the single
 * static instance can be shared by any number of dialogs.
 */
package app.ixdetra.presenter;

import android.content.DialogInterface;

import com.ixtavio.cs.ixdetra.mvp.IxdeTraActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int status = IxdeTraActivity.DEFAULT_STATUS;
        dialogInterface.dismiss();
    }
}
