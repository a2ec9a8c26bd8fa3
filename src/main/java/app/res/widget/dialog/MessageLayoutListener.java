package app.res.widget.dialog;

import android.view.View;
import android.view.ViewTreeObserver;

import com.oplus.nearx.uikit.widget.dialog.AlertController;

/**
 * Once the message is laid out, centres it when it fits on one line and aligns it to the start
 * when it runs over several. Runs once.
 */
public class MessageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AlertController controller;

    public MessageLayoutListener(AlertController controller) {
        this.controller = controller;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so the alignment is decided once, from the line count of the first layout
        // only.
        this.controller.messageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.controller.messageView.setTextAlignment(this.controller.messageView.getLineCount() > 1
                ? View.TEXT_ALIGNMENT_VIEW_START : View.TEXT_ALIGNMENT_CENTER);
    }
}
