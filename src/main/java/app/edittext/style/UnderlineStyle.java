/*
 * Styles a NearEditText as an underlined field whose hint either floats above the text or sits
 * inside it. applyStyle reads the NearEditText attributes plus several android attributes once. It
 * sets text size, text and hint colors, padding and the collapsed-hint appearance, then builds a
 * normal and a focused Paint for the underline. The results go into the widget's TextInputHelper:
 * the expanded-hint values, the two paints, the padding inset and the top padding the helper
 * computes. Background mode 2 stops the method early, and the enable, focus and release callbacks
 * leave the state unchanged.
 */
package app.edittext.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res2.ColorResources;
import app.res.StyleableAttrs;
import app.widget.clear.TextInputHelper;
import app.ui.DarkModeUtil;

import com.oplus.nearx.uikit.widget.NearEditText;

import java.lang.reflect.Field;

/**
 * The public fields are filled by applyStyle; the two Paint objects are handed to the helper by
 * reference, so later changes to them are seen there too.
 */
public class UnderlineStyle implements EditTextStyle {

    //hint颜色使用的状态列表：未聚焦、聚焦
    public int[][] stateList = {
            {-android.R.attr.state_focused},
            {android.R.attr.state_focused}};
    //下划线色
    public int lineColor, strokeColor;

    //hint是否顶部显示、是否开启hint
    public boolean enableTopHint, hintEnabled;

    //下划线宽
    public int strokeWidth;

    //聚焦下划线paint
    public Paint focusPaint = new Paint();

    //下划线paint
    public Paint strokePaint = new Paint();

    //自定义padding top值
    public int requestPaddingTop;

    //普通和聚焦状态下划线宽度是否相同
    public boolean normalAndFocusSameHeight;

    @Override
    public void applyStyle(NearEditText editText, AttributeSet attrs, int defStyleAttr) {
        Context context = editText.getContext();
        TypedArray a1 = context.obtainStyledAttributes(attrs, StyleableAttrs.NearEditText, defStyleAttr,
                0);

        // -1 marks "no custom top padding"; both padding branches then ask the helper to compute
        // the top padding instead.
        requestPaddingTop = (int) a1.getDimension(StyleableAttrs.NearEditText_nxRequestPaddingTop, -1);
        // The default true gives the focused line the full strokeWidth rather than half.
        normalAndFocusSameHeight = a1.getBoolean(StyleableAttrs.NearEditText_nxNormalAndFocusLineHeightIsSame, true);

        int realBackgroundMode = a1.getInt(StyleableAttrs.NearEditText_nxBackgroundMode, 0);
        // Mode 2 skips everything below, including hint, text, paints and cursor; only
        // requestPaddingTop and normalAndFocusSameHeight have been set.
        if (realBackgroundMode == 2) {  //背景模式为2时不处理
            return;
        }
        hintEnabled = a1.getBoolean(StyleableAttrs.NearEditText_nxHintEnabled, false);

        enableTopHint = a1.getBoolean(StyleableAttrs.NearEditText_nxEnableTopHint, true);

        //下划线色值
        strokeColor = a1.getColor(StyleableAttrs.NearEditText_nxStrokeColor, context.getResources().getColor(ColorResources.nx_edittext_color));

        // The default is 2dp; at density 3.0 that is 6 px, and later the normal line gets 3 px.
        strokeWidth = a1.getDimensionPixelOffset(StyleableAttrs.NearEditText_nxStrokeWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, editText.getResources().getDisplayMetrics()));

        //输入框字体大小默认取值16sp
        TypedArray b = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize});
        // The pixel size is applied with COMPLEX_UNIT_PX so it is not scaled again; the default is
        // 16sp, 32 px at scaledDensity 2.0.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, b.getDimensionPixelSize(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, editText.getResources().getDisplayMetrics())));
        b.recycle();

        /*hint颜色*/
        if (a1.hasValue(StyleableAttrs.NearEditText_nxHintColor)) {
            // A declared hint color wins; the fallback gives both focus states the same color, so
            // the hint does not change on focus.
            editText.setHintTextColor(a1.getColorStateList(StyleableAttrs.NearEditText_nxHintColor));
        } else {
            /*输入区域上hint色值*/
            editText.setHintTextColor(new ColorStateList(stateList,
                    new int[]{context.getResources().getColor(ColorResources.nx_edit_hint_color_theme2),
                            context.getResources().getColor(ColorResources.nx_edit_hint_color_theme2)}));
        }

        //字体颜色
        TypedArray b1 = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
        editText.setTextColor(b1.getColor(0, context.getResources()
                .getColor(ColorResources.nx_edit_text_title_text_color)));
        b1.recycle();

        //折叠hint字号和颜色，颜色默认取下划线颜色
        int collapsedTextSize = a1.getDimensionPixelSize(StyleableAttrs.NearEditText_nxCollapsedTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, editText.getResources().getDisplayMetrics()));
        // The collapsed hint color reuses nxStrokeColor as a list and is null when it is absent;
        // the fallback again uses one color for both states.
        ColorStateList collapsedTextColor = a1.getColorStateList(StyleableAttrs.NearEditText_nxStrokeColor);
        if (collapsedTextColor == null) {
            collapsedTextColor = new ColorStateList(stateList,
                    new int[]{context.getResources().getColor(ColorResources.nx_edit_text_hint_color),
                            context.getResources().getColor(ColorResources.nx_edit_text_hint_color)});
        }
        // When hintHelper is null, the collapsed size and color computed above are not applied.
        if (editText.hintHelper != null) {
            editText.hintHelper.setCollapsedTextAppearance(collapsedTextSize, collapsedTextColor);
        }

        //横向padding值
        float defaultHorizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, editText.getResources().getDisplayMetrics());
        // One value serves as both start and end padding, defaulting to 24dp, or 72 px at density
        // 3.0.
        int horizontalPadding = a1.getDimensionPixelOffset(StyleableAttrs.NearEditText_nxLineModeHorizontalPadding, (int) defaultHorizontalPadding);
        // With the hint disabled, the padding from the XML stays as is and horizontalInset is
        // never set.
        if (hintEnabled) {
            if (enableTopHint) {
                //自适应hint提示高度，6dp
                int topHintHeightPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, editText.getResources().getDisplayMetrics());
                //事先获取并设置实现计算好需要空出的高度
                editText.getUiAndHintUtil().linePaddingTop = topHintHeightPadding;

                //自定义padding top值不为-1取自定义数值，否则按照策略走
                int realPadding = requestPaddingTop == -1 ? editText.getUiAndHintUtil().computeContentPaddingTop() : requestPaddingTop;
                // The bottom padding is a fixed 8dp; the top padding is the custom value or the
                // helper's result after linePaddingTop was set to 6dp.
                editText.setPaddingRelative(horizontalPadding, realPadding, horizontalPadding, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, editText.getResources().getDisplayMetrics()));
            } else {
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.paddingStart});
                // Precedence: nxLineModeHorizontalPadding, then android:paddingStart, then 24dp;
                // the end side below follows the same order.
                int startPadding = a1.getDimensionPixelOffset(StyleableAttrs.NearEditText_nxLineModeHorizontalPadding, (int) a.getDimension(0, defaultHorizontalPadding));
                a.recycle();

                // This value is the top padding, taken from android:paddingTop with a 3dp default,
                // and it becomes the helper's linePaddingTop.
                float horizontalPadding1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, editText.getResources().getDisplayMetrics());
                TypedArray a2 = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.paddingTop});
                horizontalPadding1 = a2.getDimension(0, horizontalPadding1);
                a2.recycle();

                TypedArray a3 = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.paddingEnd});
                int endPadding = a1.getDimensionPixelOffset(StyleableAttrs.NearEditText_nxLineModeHorizontalPadding, (int) a3.getDimension(0, defaultHorizontalPadding));
                a3.recycle();

                // Holds the bottom padding: android:paddingBottom, or 3dp when absent.
                float horizontalPadding3 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, editText.getResources().getDisplayMetrics());
                TypedArray a4 = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.paddingBottom});
                horizontalPadding3 = a4.getDimension(0, horizontalPadding3);
                a4.recycle();

                //实现自动计算所需要的高度
                editText.getUiAndHintUtil().linePaddingTop = (int) horizontalPadding1;

                int realPadding = requestPaddingTop == -1 ? editText.getUiAndHintUtil().computeContentPaddingTop() : requestPaddingTop;
                editText.setPaddingRelative(startPadding, realPadding, endPadding, (int) horizontalPadding3);
                // As in the other styles, the collapsed hint text becomes the inline hint and the
                // top hint is emptied.
                editText.setHint(editText.getUiAndHintUtil().getCollapsedHint());
                editText.setTopHint("");
            }
        }

        //设置拉伸之前的初始值
        TextInputHelper textInputHelper = editText.getUiAndHintUtil();
        // This must follow setTextSize and setHintTextColor so the expanded hint state records the
        // final size and colors.
        textInputHelper.layoutState.setExpandedTextSize(textInputHelper.editText.getTextSize());
        textInputHelper.hintColors = textInputHelper.editText.getHintTextColors();
        textInputHelper.layoutState.setExpandedTextColor(textInputHelper.editText.getHintTextColors());

        int lineColorAlpha;
        // The normal line color depends only on dark mode; strokeColor is used only for the
        // focused line.
        if (DarkModeUtil.isDarkMode(context)) {
            // #2EFFFFFF in dark mode
            lineColorAlpha = 788529151;
        } else {
            // #2E000000
            lineColorAlpha = 771751936;
        }
        lineColor = lineColorAlpha;

        // The shift halves the width and rounds down: 5 px gives 2 px.
        strokePaint.setColor(lineColor);
        // 普通状态下划线宽度为一半
        strokePaint.setStrokeWidth(strokeWidth >> 1);
        // The dash is decided once, from the state at styling time; setEnabled below does nothing,
        // so later enable changes keep the current line.
        if (!editText.isEnabled()) {
            //line in disable mode should be dash line
            PathEffect effects = new DashPathEffect(new float[]{10, 5}, 0);
            // Dashes are 10 px long with 5 px gaps, starting at phase 0.
            strokePaint.setPathEffect(effects);
        }

        focusPaint.setColor(strokeColor);
        // With strokeWidth 6 px the focused line is 6 px when the heights match, otherwise 3 px
        // like the normal line.
        if (normalAndFocusSameHeight) {
            focusPaint.setStrokeWidth(strokeWidth);
        } else {
            focusPaint.setStrokeWidth(strokeWidth >> 1);
        }

        editText.getUiAndHintUtil().defaultStrokePaint = strokePaint;
        editText.getUiAndHintUtil().focusedStrokePaint = focusPaint;

        if (hintEnabled) {
            // The inset is handed over only when the hint is enabled, matching the padding
            // branches above.
            editText.getUiAndHintUtil().horizontalInset = horizontalPadding;
        }

        if (Build.VERSION.SDK_INT <= 28) {
            //适配android 9.0及以前设置游标颜色的异常情况
            try {
                Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                mCursorDrawableRes.setAccessible(true);
                // Field.set unboxes the Integer resource id into the int field; errors are ignored
                // and the platform cursor remains.
                mCursorDrawableRes
                        .set(editText, DrawableIds.nx_cursor_default);
            } catch (Exception ignore) {
            }
        } else {
            editText.setTextCursorDrawable(DrawableIds.nx_cursor_default);
        }
        // a1 is recycled only here because it is read all through the method.
        a1.recycle();
    }

    /**
     * The enable, focus and release callbacks are empty, so the paints and colors stay as
     * applyStyle left them.
     */
    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void setFocusChanged(boolean isFocused) {

    }

    @Override
    public int getEditTextColor(Context context) {
        // This is the same resource used as the fallback for strokeColor.
        return context.getResources().getColor(ColorResources.nx_edittext_color);
    }

    @Override
    public void onRelease() {

    }
}
