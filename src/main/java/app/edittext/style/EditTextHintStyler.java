/*
 * Styles a NearEditText from its XML attributes: it applies the hint color and collapsed hint,
 * then sets the cursor drawable in a way that depends on the Android version. applyStyle does all
 * the work. The other callbacks are empty, and getEditTextColor reads the text color from the
 * theme.
 */
package app.edittext.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.ResAttrs;
import app.res.StyleableAttrs;
import app.ui.ThemeUtil;

import com.oplus.nearx.uikit.widget.NearEditText;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Field;

public class EditTextHintStyler implements EditTextStyle {
    @Override
    public void applyStyle(NearEditText editText, AttributeSet attrs, int defStyleAttr) {
        Context context = editText.getContext();
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.NearEditText, defStyleAttr, 0);
        int attrIndex = StyleableAttrs.NearEditText_nxHintColor;
        // The hint color is applied only when the attribute is set, the hint is enabled (default
        // false) and the top hint is disabled (default true). With both defaults, nothing changes.
        if (array.hasValue(attrIndex)) {
            boolean isHintEnabled = array.getBoolean(StyleableAttrs.NearEditText_nxHintEnabled, false);
            boolean isTopHintEnabled = array.getBoolean(StyleableAttrs.NearEditText_nxEnableTopHint, true);
            if(isHintEnabled && !isTopHintEnabled) {
                editText.setHintTextColor(array.getColorStateList(attrIndex));
                // The collapsed hint becomes the plain hint, so the color set just above applies
                // to it.
                editText.setHint(editText.getUiAndHintUtil().getCollapsedHint());
                editText.setTopHint("");
            }
        }

        // 对于不同安卓版本，设置不同的光标效果
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            // On API 28 and below there is no public cursor-drawable setter, so the private
            // TextView field is written by reflection. Any failure is swallowed, and the
            // platform's default cursor stays.
            try {
                Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                field.setAccessible(true);
                int res = DrawableIds.nx_cursor_default;
                Intrinsics.checkNotNullParameter(context,"context");
                field.setInt(editText, res);
            } catch (Exception e) {
                // 反射失败时忽略
            }
        } else {
            // API 29 and above expose setTextCursorDrawable, so no reflection is needed.
            editText.setTextCursorDrawable(DrawableIds.nx_cursor_default);
        }
    }

    @Override
    public void onHintChanged(boolean enabled) {

    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void setFocusChanged(boolean isFocused) {

    }

    @Override
    public int getEditTextColor(Context context) {
        // Returns the theme's primary color attribute, with 0 passed as the default.
        return ThemeUtil.getThemeColorOrDefault(context, ResAttrs.NXcolorPrimaryColor, 0);
    }

    @Override
    public void onRelease() {

    }
}
