/*
 * When run, clears the given view's pressed state and then calls performClick on it.
 */
package app.floatingbutton.listener;

import android.view.View;

public final class PressReleaseRunnable implements Runnable {
    public final View view;

    public PressReleaseRunnable(View view) {
        this.view = view;
    }

    public void run() {
        this.view.setPressed(false);
        this.view.performClick();
    }
}
