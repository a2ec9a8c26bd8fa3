package com.oplus.nearx.uikit.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * A wheel of numbers on the platform NumberPicker, with the kit's names: its own formatter and
 * value listener types, the colours of the selected and the other values, and the side the selected
 * value leans to.
 */
public class NearNumberPicker extends NumberPicker {

    public interface Formatter extends NumberPicker.Formatter {
    }

    public interface OnValueChangeListener {
        void onValueChange(NearNumberPicker picker, int oldVal, int newVal);
    }

    /**
     * Two digits, as a clock shows minutes: 5 shows "05".
     */
    public static final Formatter NUMBER_FORMATTER = value -> String.format(Locale.getDefault(), "%02d", value);

    public NearNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        // The wrapper passes this picker as a NearNumberPicker. A null listener clears the
        // listener on the platform picker.
        setOnValueChangedListener(listener == null ? null
                : (NumberPicker.OnValueChangeListener) (picker, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }

    /**
     * The colour of the selected value.
     */
    public void setPickerFocusColor(int color) {
        EditText input = input();
        if (input != null) {
            input.setTextColor(color);
        }
    }

    /**
     * The colour of the values around the selected one; the selected value keeps its own.
     */
    public void setPickerNormalColor(int color) {
        EditText input = input();
        // The selected value's colour is read before setTextColor changes it, then put back.
        // Without an input field, color is used for both.
        int focusColor = input != null ? input.getCurrentTextColor() : color;
        setTextColor(color);
        setPickerFocusColor(focusColor);
    }

    /**
     * 0 puts the selected value at the end of its column, 1 at the start (next to the column
     * before it); any other value centres it.
     */
    public void setAlignPosition(int position) {
        EditText input = input();
        if (input != null) {
            input.setTextAlignment(position == 0 ? View.TEXT_ALIGNMENT_VIEW_END
                    : position == 1 ? View.TEXT_ALIGNMENT_VIEW_START : View.TEXT_ALIGNMENT_CENTER);
        }
    }

    private EditText input() {
        // The first EditText child holds the selected value. When there is none, the color and
        // alignment setters do nothing.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                return (EditText) getChildAt(i);
            }
        }
        return null;
    }
}
