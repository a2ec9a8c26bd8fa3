/*
 * A dialog title text view that is left-aligned in dark mode. When its last line gets ellipsized,
 * it lets the text wrap to two lines, switches to the medium text appearance size and measures
 * again.
 */
package com.oplus.nearx.uikit.internal.widget.dialog

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.res.StyleableAttrs
import app.res.ThemeManager

internal class DialogTitle : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (ThemeManager.isDarkMode()) {
            gravity = Gravity.LEFT
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (ThemeManager.isDarkMode()) {
            gravity = Gravity.LEFT
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val layout = layout
        if (null != layout) {
            val lines = layout.lineCount
            if (lines > 0) {
                val ellipsisCount = layout.getEllipsisCount(lines - 1)
                if (ellipsisCount > 0) {
                    // Only an unlimited maxLines is changed to 2; an explicit limit set by the
                    // caller is kept.
                    if (maxLines <= 0 || maxLines >= Integer.MAX_VALUE) {
                        setSingleLine(false)
                        maxLines = 2
                    }

                    // Reads the text size from the theme's textAppearanceMedium, falling back to
                    // the platform TextAppearance.Medium style. A missing size reads as 0 and
                    // leaves the current size unchanged.
                    val typedArray = context.obtainStyledAttributes(null, StyleableAttrs.TextAppearance, android.R.attr.textAppearanceMedium, android.R.style.TextAppearance_Medium)
                    val textSize = typedArray.getDimensionPixelSize(StyleableAttrs.TextAppearance_android_textSize, 0)
                    if (textSize != 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                    typedArray.recycle()
                    // Measures a second time so the new line limit and text size are reflected in
                    // the measured size.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                }
            }
        }
    }

}
