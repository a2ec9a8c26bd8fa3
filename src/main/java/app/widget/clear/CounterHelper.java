/*
 * Prepares a NearEditText for a counter label of the form "count/max", drawn with its own 12sp
 * paint in the given color. The constructor adds 6dp of bottom padding, registers a CounterWatcher
 * and limits input length with a LengthFilter. It also sets the text size from android:textSize,
 * or 16sp when unset. formatCounter builds the label that LineCountAdjuster measures.
 */
package app.widget.clear;

import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.oplus.nearx.uikit.widget.NearEditText;

public class CounterHelper {
    public final NearEditText editText;
    /**
     * Used only to measure and draw the counter label, not the field's own text.
     */
    public Paint textPaint = new Paint();
    public int count = 0;
    public int maxLength = 50;

    public CounterHelper(final NearEditText editText, AttributeSet attrs, int maxLength, int textColor) {
        this.editText = editText;
        editText.setGravity(51);
        int left = editText.getPaddingLeft();
        int top = editText.getPaddingTop();
        int right = editText.getPaddingRight();
        int bottom = (int) ((float) (editText.getPaddingBottom())
            + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F,
            editText.getResources().getDisplayMetrics()));
        editText.setPadding(left, top, right, bottom);
        textPaint.setTextSize(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0F,
                editText.getResources().getDisplayMetrics()));
        textPaint.setColor(textColor);
        editText.addTextChangedListener(new CounterWatcher(this));
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter((int) this.maxLength)});
        // setFilters replaces the whole filter array, so the effective limit after the next call
        // is the caller's maxLength, not the default 50.
        this.maxLength = maxLength;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter((int) this.maxLength)});
        if (attrs != null) {
            TypedArray a = editText.getContext().obtainStyledAttributes(attrs,
                new int[]{android.R.attr.textSize});
            int textPixelSize = a.getDimensionPixelSize(0, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16.0F, editText.getResources().getDisplayMetrics()));
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textPixelSize);
            a.recycle();
        } else {
            editText.setTextSize(16.0F);
        }
    }

    /**
     * E.g. count 3 and maxLength 50 give "3/50".
     */
    public final String formatCounter() {
        return "" + count + "/" + maxLength;
    }
}
