/*
 * Styles a NearEditText with the same hint and cursor handling as the default style. The inline
 * hint is used only when a hint color is declared, the hint is enabled and the top hint is off;
 * the cursor drawable is then set by reflection or API call. It differs in getEditTextColor, which
 * reads the theme's primary color instead of a fixed resource. The enable, focus and release
 * callbacks do nothing.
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

import java.lang.reflect.Field;

public class HintStyle implements EditTextStyle {

    @Override
    public void applyStyle(NearEditText editText, AttributeSet attrs, int defStyleAttr) {
        Context context = editText.getContext();
        TypedArray a1 = context.obtainStyledAttributes(attrs, StyleableAttrs.NearEditText, defStyleAttr,
                0);
        // Without a declared nxHintColor the whole hint branch is skipped, even if nxHintEnabled
        // is true.
        if (a1.hasValue(StyleableAttrs.NearEditText_nxHintColor)) {
            boolean hintEnabled = a1.getBoolean(StyleableAttrs.NearEditText_nxHintEnabled, false);
            boolean enableTopHint = a1.getBoolean(StyleableAttrs.NearEditText_nxEnableTopHint, true);

            if (hintEnabled && enableTopHint == false) {
                //hint直接显示在内部
                editText.setHintTextColor(a1.getColorStateList(StyleableAttrs.NearEditText_nxHintColor));
                // The top hint is cleared after its text moves into the plain hint, so the text
                // appears only inside the field.
                editText.setHint(editText.getUiAndHintUtil().getCollapsedHint());
                editText.setTopHint("");
            }
        }

        // API 28 and below lack setTextCursorDrawable, so the private field is set by reflection;
        // errors are swallowed and the platform cursor remains.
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
        // If the theme does not define NXcolorPrimaryColor, the fallback is 0, a fully transparent
        // color.
        return ThemeUtil.getThemeColorOrDefault(context, ResAttrs.NXcolorPrimaryColor, 0);
    }

    @Override
    public void onRelease() {

    }
}
