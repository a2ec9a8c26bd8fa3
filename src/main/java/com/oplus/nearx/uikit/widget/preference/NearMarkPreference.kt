/*
 * Builds a CheckBoxPreference that reads its mark style from NXColorMarkPreference and its
 * list-item settings (position, group mode, divider, icon radius, click span) from
 * NXColorPreference. Each styled array is recycled before the next is obtained, and the screen
 * density is captured last.
 */
package com.oplus.nearx.uikit.widget.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.CheckBoxPreference
import app.res.ResAttrs
import app.res.StyleableAttrs
import app.ui.DrawableResources

open class NearMarkPreference @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = ResAttrs.nxMarkPreferenceStyle,
        defStyleRes: Int = 0
) : CheckBoxPreference(context, attrs, defStyleAttr) {
    /**
     * Holds the number of pixels per dp, so on a 3.0 screen 14 dp is 42 px. Because it is a val
     * with no initializer, init must assign it exactly once.
     */
    private val density: Float
    private var showDivider = true

    init {
        val markPreference = context.obtainStyledAttributes(attrs, StyleableAttrs.NXColorMarkPreference, defStyleAttr, 0)
        val markType = markPreference.getInt(StyleableAttrs.NXColorMarkPreference_nxMarkStyle, 0)
        markPreference.recycle()
        val preference = context.obtainStyledAttributes(attrs, StyleableAttrs.NXColorPreference, defStyleAttr, 0)
        val position = preference.getInt(StyleableAttrs.NXColorPreference_nxPreferencePosition, 3)
        val isGroupMode = preference.getBoolean(StyleableAttrs.NXColorPreference_nxIsGroupMode, true)
        // The field's initial value, true, is the default here, so the divider shows unless the
        // attribute sets it to false.
        showDivider = preference.getBoolean(StyleableAttrs.NXColorPreference_nxShowDivider, showDivider)
        val framesDrawable = DrawableResources.getDrawable(context, preference, StyleableAttrs.NXColorPreference_nxDividerDrawable)
        preference.getBoolean(StyleableAttrs.NXColorPreference_nxIsBorder, false)
        // The default of 14 is raw pixels, since getDimensionPixelSize returns its default without
        // scaling.
        val iconRadius = preference.getDimensionPixelSize(StyleableAttrs.NXColorPreference_nxIconRadius, 14)
        val clickSpan = preference.getBoolean(StyleableAttrs.NXColorPreference_nxEnalbeClickSpan, false)
        preference.recycle()
        // Every instance starts checked.
        isChecked = true
        val resource = context.resources
        density = resource.displayMetrics.density
    }
}
