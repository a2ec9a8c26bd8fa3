/*
 * Runnable that sets the edit text's line count so its last line leaves room for the counter
 * label. If the last line reaches into the reserved space, one extra line is added. getLayout
 * returns null before the view has been laid out, so this has to run after layout.
 */
package app.widget.clear;

import android.text.Layout;

public class LineCountAdjuster implements Runnable {
    public final CounterHelper helper;

    public LineCountAdjuster(CounterHelper helper) {
        this.helper = helper;
    }

    public void run() {
        Layout layout = helper.editText.getLayout();
        int lineCount = helper.editText.getLineCount();
        double lineWidth = layout.getLineWidth(lineCount - 1);
        double editTextWidth = (double) helper.editText.getWidth();
        // The space reserved is 1.5 times the label width plus both paddings, e.g. width 600,
        // label 40 and paddings 16 each give a limit of 508, so a 520px last line adds a line.
        int offset = ((int) helper.textPaint.measureText(helper.formatCounter()));
        // Add a line when the last line would run into the counter text
        if (lineWidth
            >= (editTextWidth
            - (double) offset * 1.5D
            - (double) helper.editText.getPaddingStart()
            - (double) helper.editText.getPaddingEnd())) {
            helper.editText.setLines(lineCount + 1);
        } else {
            helper.editText.setLines(lineCount);
        }
    }
}
