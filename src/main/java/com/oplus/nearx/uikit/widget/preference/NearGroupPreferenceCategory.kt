/*
 * Group category preference that adds a default style attribute to NearPreferenceCategory and
 * reads its end-text attribute at construction, recycling the typed array right after.
 */
package com.oplus.nearx.uikit.widget.preference

import android.content.Context
import android.util.AttributeSet

import app.res.ResAttrs
import app.res.StyleableAttrs

open class NearGroupPreferenceCategory @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = ResAttrs.NearGroupPreferenceCategoryStyle
) : NearPreferenceCategory(context, attrs, defStyleAttr) {
    init {
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.NearGroupPreferenceCategory, defStyleAttr, 0)
        a.getString(StyleableAttrs.NearGroupPreferenceCategory_nxEndText)
        a.recycle()
    }
}
