/*
 * Category preference that, on construction, reads its own styled attributes with
 * ResAttrs.NearCategoryPreferenceCategoryStyle as the default style attribute. These are an end
 * type defaulting to 0, an end text, and a start padding that falls back to the
 * nx_category_preference_default_padding dimension.
 */
package com.oplus.nearx.uikit.widget.preference

import android.content.Context
import android.util.AttributeSet

import app.res.dimen
import app.res.ResAttrs
import app.res.StyleableAttrs

open class NearCategoryPreferenceCategory @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = ResAttrs.NearCategoryPreferenceCategoryStyle) : NearPreferenceCategory(context, attrs, defStyleAttr) {

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.NearCategoryPreferenceCategory, defStyleAttr, 0)
        a.getInt(StyleableAttrs.NearCategoryPreferenceCategory_nxEndType, 0)
        a.getString(StyleableAttrs.NearCategoryPreferenceCategory_nxEndText)
        a.getDimensionPixelSize(StyleableAttrs.NearCategoryPreferenceCategory_android_paddingStart, context.resources.getDimensionPixelSize(dimen.nx_category_preference_default_padding))
        a.getDimensionPixelSize(StyleableAttrs.NearCategoryPreferenceCategory_android_paddingStart, context.resources.getDimensionPixelSize(dimen.nx_category_preference_default_padding))
        // Recycled after the last read; the typed array must not be touched afterwards.
        a.recycle()
    }
}
