package app.res.widget.snackbar;

import android.view.View;

import com.oplus.nearx.uikit.widget.snackbar.NearCustomSnackBar;

/**
 * The close button of a snack bar: hides the bar, fading it out first when it dismisses with an
 * animation.
 */
public class SnackBarCloseListener implements View.OnClickListener {
    private static final long DISMISS_DURATION = 250L;

    public final NearCustomSnackBar snackBar;

    public SnackBarCloseListener(NearCustomSnackBar snackBar) {
        this.snackBar = snackBar;
    }

    @Override
    public void onClick(View v) {
        if (!snackBar.dismissWithAnim) {
            snackBar.setVisibility(View.GONE);
            return;
        }
        // During the fade the bar stays visible and still takes clicks, until the end action hides
        // it.
        snackBar.animate().alpha(0f).setDuration(DISMISS_DURATION).withEndAction(() -> {
            snackBar.setVisibility(View.GONE);
            // Alpha is restored after hiding so the bar is opaque the next time it is made
            // visible.
            snackBar.setAlpha(1f);
        }).start();
    }
}
