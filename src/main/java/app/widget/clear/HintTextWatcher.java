/*
 * Before each edit, records the field height if it is still unknown. After each edit, hides
 * HintPainter's highlight without animation and measures the full text width with the field's own
 * paint into textWidth.
 */
package app.widget.clear;

import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;

public class HintTextWatcher implements TextWatcher{

    public final HintPainter owner;

    public HintTextWatcher(HintPainter owner){
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        if(owner.textHeight <= 0f){
            owner.textHeight = (float)(owner.editText.getHeight());
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        owner.setHintShown(false,false,false);
        CharSequence charSequence = owner.editText.getText();
        int count = charSequence.length();

        Paint paint = owner.editText.getPaint();
        owner.textWidth = paint.measureText(charSequence, 0, count);
    }
}
