package app.widget.clear;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the counter's count at the text length, then lets LineCountAdjuster keep the last line
 * clear of the counter once the new text is laid out.
 */
public class CounterWatcher implements TextWatcher {
    public final CounterHelper helper;

    public CounterWatcher(CounterHelper helper) {
        this.helper = helper;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole length, not count, which only counts the characters just changed.
        helper.count = s.length();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Posted, not run here: the layout for the new text is not done inside afterTextChanged.
        helper.editText.post(new LineCountAdjuster(helper));
    }
}
