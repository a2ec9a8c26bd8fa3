package app.res.widget.dialog;

import android.view.ViewTreeObserver;

import com.oplus.nearx.uikit.widget.dialog.AlertController;

/**
 * Once the message is laid out in its scroll view, shows the scroll bar and the fading edge only
 * when the message is taller than the view, so they tell that there is more to read.
 */
public class ScrollMessageListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AlertController controller;

    public ScrollMessageListener(AlertController controller) {
        this.controller = controller;
    }

    @Override
    public void onGlobalLayout() {
        this.controller.messageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Compares with the scroll view's inner height, padding excluded. For example, a 500 px
        // view with 20 px padding at top and bottom scrolls for a message taller than 460 px.
        boolean scrolls = this.controller.messageView.getHeight() > this.controller.scrollView.getHeight()
                - this.controller.scrollView.getPaddingTop() - this.controller.scrollView.getPaddingBottom();
        this.controller.scrollView.setVerticalScrollBarEnabled(scrolls);
        this.controller.scrollView.setVerticalFadingEdgeEnabled(scrolls);
    }
}
