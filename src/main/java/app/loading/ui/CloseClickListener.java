/*
 * A click listener that finishes the Activity captured at construction, whichever view is clicked;
 * the clicked view is never used.
 */
package app.loading.ui;

import android.app.Activity;
import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final Activity activity;

    @Override
    public final void onClick(View view) {
        Activity targetActivity = this.activity;
        targetActivity.finish();
    }

    public CloseClickListener(Activity activity) {
        super();
        this.activity = activity;
    }
}
