/*
 * Compact preference style. loadAttributes first lets the base record density, then resolves the
 * NearPreference attributes again for summary text, end icon, title and summary colours, and start
 * and end padding. When the padding attributes are absent, it falls back to the theme1 preference
 * padding dimension.
 */
package app.preference.style

import android.content.Context
import android.util.AttributeSet
import app.res.dimen
import app.res.StyleableAttrs
import app.ui.DrawableResources

class PreferenceStyleCompact : PreferenceStyleBase() {
    override fun loadAttributes(context: Context,
                                attrs: AttributeSet?,
                                defStyleAttr: Int,
                                defStyleRes: Int) {
        // Runs first so density is set before this style's own attributes are read.
        super.loadAttributes(context, attrs, defStyleAttr, defStyleRes)

        // Obtains a fresh TypedArray, because the one used in the base call has already been
        // recycled.
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.NearPreference, defStyleAttr, defStyleRes)
        @Suppress("UNUSED_VARIABLE")
        val mSubSummary = a.getString(
            StyleableAttrs.NearPreference_nxSubSummary
        )
        @Suppress("UNUSED_VARIABLE")
        val mEndIcon = DrawableResources.getDrawable(
            context, a, StyleableAttrs.NearPreference_nxCustomEndIcon
        )
        @Suppress("UNUSED_VARIABLE")
        val mEndIconType = a.getInt(
            StyleableAttrs.NearPreference_nxEndIcon, 0
        )
        @Suppress("UNUSED_VARIABLE")
        val mTitleColor = a.getColorStateList(StyleableAttrs.NearPreference_nxTitleColor)
        @Suppress("UNUSED_VARIABLE")
        val mSummaryColor = a.getColorStateList(StyleableAttrs.NearPreference_nxSummaryColor)
        @Suppress("UNUSED_VARIABLE")
        val mSubSummaryColor = a.getColorStateList(StyleableAttrs.NearPreference_nxSubSummaryColor)
        // When paddingStart is absent in both attrs and style, the theme1 padding dimension
        // resolved to pixels is used. paddingEnd below follows the same rule.
        @Suppress("UNUSED_VARIABLE")
        val mPaddingStart = a.getDimensionPixelSize(
            StyleableAttrs.NearPreference_android_paddingStart,
            context.resources.getDimensionPixelSize(dimen.nx_preference_padding_theme1)
        )
        @Suppress("UNUSED_VARIABLE")
        val mPaddingEnd = a.getDimensionPixelSize(
            StyleableAttrs.NearPreference_android_paddingEnd,
            context.resources.getDimensionPixelSize(dimen.nx_preference_padding_theme1)
        )
        // Returns the TypedArray to the system; it must not be read after this point.
        a.recycle()
    }
}
