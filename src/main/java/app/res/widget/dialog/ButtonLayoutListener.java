package app.res.widget.dialog;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;

import com.oplus.nearx.uikit.widget.dialog.AlertController;

/**
 * Once the buttons are laid out side by side, stacks them in a column when one of their labels
 * does not fit on one line. Runs once.
 */
public class ButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AlertController controller;
    /** bit 1: positive, bit 2: negative, bit 4: neutral */
    public final int bitButtons;

    public ButtonLayoutListener(AlertController controller, int bitButtons) {
        this.controller = controller;
        this.bitButtons = bitButtons;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so later layouts, including any the stacking causes, do not run this
        // again.
        this.controller.positiveButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // A single button has the row to itself, so only two or three buttons are stacked.
        if (Integer.bitCount(this.bitButtons) > 1 && (isCut(this.controller.positiveButton)
                || isCut(this.controller.negativeButton) || isCut(this.controller.neutralButton))) {
            this.controller.layoutButtonsVertically(this.bitButtons);
        }
    }

    /**
     * Cut means wrapped onto a second line or ellipsized in its first. A hidden button, or one
     * with no Layout yet, never counts.
     */
    private static boolean isCut(Button button) {
        return button.getVisibility() == View.VISIBLE && button.getLayout() != null
                && (button.getLineCount() > 1 || button.getLayout().getEllipsisCount(0) > 0);
    }
}
