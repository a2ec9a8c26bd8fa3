/*
 * Theme2 preference style. loadAttributes calls the base for density, then reads summary text,
 * colours and all four paddings. Start and end fall back to the theme2 padding dimension, and top
 * and bottom fall back to 0. applyDefaults resolves the theme2 icon drawable from the attributes,
 * without any default style resource.
 */
package app.preference.style

import android.content.Context
import android.util.AttributeSet
import app.res.dimen
import app.res.StyleableAttrs

class PreferenceStyleTheme2: PreferenceStyleBase() {
    override fun loadAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Runs first so density is set; the base also recycles its own TypedArray, so a new one is
        // obtained next.
        super.loadAttributes(context, attrs, defStyleAttr, defStyleRes)

        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.NearPreference, defStyleAttr, defStyleRes)

        @Suppress("UNUSED_VARIABLE")
        val mSubSummary =
            a.getString(StyleableAttrs.NearPreference_nxSubSummary)

        @Suppress("UNUSED_VARIABLE")
        val mTitleColor = a.getColorStateList(StyleableAttrs.NearPreference_nxTitleColor)
        @Suppress("UNUSED_VARIABLE")
        val mSummaryColor = a.getColorStateList(StyleableAttrs.NearPreference_nxSummaryColor)
        @Suppress("UNUSED_VARIABLE")
        val mSubSummaryColor = a.getColorStateList(StyleableAttrs.NearPreference_nxSubSummaryColor)
        // Without an explicit paddingStart, the theme2 padding dimension in pixels is used;
        // paddingEnd follows the same rule.
        @Suppress("UNUSED_VARIABLE")
        val mPaddingStart = a.getDimensionPixelSize(
            StyleableAttrs.NearPreference_android_paddingStart,
            context.resources.getDimensionPixelSize(dimen.nx_preference_padding_theme2)
        )
        // hasValue tells an explicitly set paddingStart apart from the fallback value, which
        // getDimensionPixelSize alone cannot do.
        val mPaddingStartSet = a.hasValue(StyleableAttrs.NearPreference_android_paddingStart)
        @Suppress("UNUSED_VARIABLE")
        val mPaddingEnd = a.getDimensionPixelSize(
            StyleableAttrs.NearPreference_android_paddingEnd,
            context.resources.getDimensionPixelSize(dimen.nx_preference_padding_theme2)
        )
        // Vertical padding defaults to 0 when neither attrs nor style sets it.
        @Suppress("UNUSED_VARIABLE")
        val mPaddingTop = a.getDimensionPixelSize(
            StyleableAttrs.NearPreference_android_paddingTop, 0
        )
        @Suppress("UNUSED_VARIABLE")
        val mPaddingBottom = a.getDimensionPixelSize(
            StyleableAttrs.NearPreference_android_paddingBottom, 0
        )
        a.recycle()
    }

    /**
     * Passing 0 as the style resource means only attrs, the theme and defStyleAttr supply
     * nxIconTheme2.
     */
    override fun applyDefaults(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val a = context.obtainStyledAttributes(
            attrs, StyleableAttrs.NearPreference, defStyleAttr, 0
        )
        val tempTheme2Icon = a.getDrawable(StyleableAttrs.NearPreference_nxIconTheme2)
        a.recycle()
    }
}
