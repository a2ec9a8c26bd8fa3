/*
 * Gives a NearEditText its default look from its XML attributes and theme. When a hint color is
 * declared, the hint is enabled and the top hint is turned off, the hint moves inside the field
 * with that color and the top hint is cleared. The cursor drawable is then set for every API
 * level. The enable, focus and release callbacks do nothing, and getEditTextColor returns a fixed
 * color resource.
 */
package app.edittext.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res2.ColorResources;
import app.res.StyleableAttrs;

import com.oplus.nearx.uikit.widget.NearEditText;

import java.lang.reflect.Field;

public class DefaultStyle implements EditTextStyle {

    @Override
    public void applyStyle(NearEditText editText, AttributeSet attrs, int defStyleAttr) {
        Context context = editText.getContext();
        // Passing defStyleAttr lets theme defaults fill attributes the XML omits; the trailing 0
        // means there is no fallback style resource.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.NearEditText, defStyleAttr,
                0);
        if (a.hasValue(StyleableAttrs.NearEditText_nxHintColor)) {
            boolean hintEnabled = a.getBoolean(StyleableAttrs.NearEditText_nxHintEnabled, false);
            boolean enableTopHint = a.getBoolean(StyleableAttrs.NearEditText_nxEnableTopHint, true);

            // Because enableTopHint defaults to true, this branch runs only when the XML sets
            // nxHintEnabled true and nxEnableTopHint false.
            if (hintEnabled && enableTopHint == false) {
                //hint直接显示在内部
                editText.setHintTextColor(a.getColorStateList(StyleableAttrs.NearEditText_nxHintColor));
                // The collapsed hint text is put into the plain hint so it shows inside the field.
                editText.setHint(editText.getUiAndHintUtil().getCollapsedHint());
                editText.setTopHint("");
            }
        }

        // setTextCursorDrawable exists only from API 29, so on older versions the private TextView
        // field is written by reflection; any failure is ignored and the platform cursor stays.
        if (Build.VERSION.SDK_INT <= 28) {
            //适配android 9.0及以前设置游标颜色的异常情况
            try {
                Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                mCursorDrawableRes.setAccessible(true);
                mCursorDrawableRes
                        .setInt(editText, DrawableIds.nx_cursor_default);
            } catch (Exception ignore) {
            }
        } else {
            editText.setTextCursorDrawable(DrawableIds.nx_cursor_default);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void setFocusChanged(boolean isFocused) {

    }

    @Override
    public int getEditTextColor(Context context) {
        return context.getResources().getColor(ColorResources.nx_theme3_edit_text_color);
    }

    @Override
    public void onRelease() {

    }
}
