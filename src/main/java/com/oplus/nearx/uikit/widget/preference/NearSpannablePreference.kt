/*
 * Builds a plain Preference that, at construction, picks a style marker for the current theme mode
 * and reads padding values from the NearSpannablePreference styleable.
 */
package com.oplus.nearx.uikit.widget.preference

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import androidx.preference.Preference
import app.res.ResAttrs
import app.res.StyleableAttrs
import app.res.ThemeManager
import app.preference.style.StyleMarkerLarge
import app.preference.style.StyleMarkerMedium
import app.preference.style.StyleMarkerPlain
import app.preference.style.StyleMarkerSmall

open class NearSpannablePreference @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = ResAttrs.preferenceStyle) : Preference(context, attrs, defStyleAttr) {

    init {
        // The modes are checked in order (light, dark, auto), so the first match decides the
        // marker. When none is reported, StyleMarkerPlain is used.
        val uikitDefaultPadding_Theme0 = if (ThemeManager.isLightMode()) StyleMarkerSmall() else if (ThemeManager.isDarkMode()) StyleMarkerMedium() else if (ThemeManager.isAutoMode()) StyleMarkerLarge() else StyleMarkerPlain()
        val arr: TypedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.NearSpannablePreference, defStyleAttr, 0)
        // The top and bottom padding default to 0 when the attribute is absent.
        val mPaddingTopOld = arr.getDimensionPixelSize(StyleableAttrs.NearSpannablePreference_android_paddingTop, 0)
        arr.getDimensionPixelSize(StyleableAttrs.NearSpannablePreference_android_paddingBottom, 0)
        // The start and end padding default to 20 dp converted to pixels and truncated by toInt.
        // For example, at density 2.75 this is 20 × 2.75 = 55 px, and at 2.625 it is 52.5, which
        // becomes 52 px.
        arr.getDimensionPixelSize(StyleableAttrs.NearSpannablePreference_android_paddingStart,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics).toInt())
        arr.getDimensionPixelSize(StyleableAttrs.NearSpannablePreference_android_paddingEnd,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics).toInt())
        // Recycling has to follow the last read, because the TypedArray can't be used afterwards.
        arr.recycle()
    }
}
