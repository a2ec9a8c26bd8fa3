/*
 * A Preference whose constructor reads the NXColorPreference styled attributes, using
 * android.R.attr.preferenceStyle as the default style attribute. It keeps showDivider, which
 * starts true and can be overridden by the attribute, and the screen density taken from the
 * display metrics. The other attributes are read into locals inside init.
 */
package com.oplus.nearx.uikit.internal.widget.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import app.res.StyleableAttrs

open class NearThemelessPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                             defStyleAttr: Int = android.R.attr.preferenceStyle,
                                                             defStyleRes: Int = 0) : Preference(context, attrs, defStyleAttr) {

    /**
     * Public and mutable, so callers can change it after construction; the attribute only sets the
     * starting value.
     */
    var showDivider = true

    /**
     * Pixels per density-independent pixel, read once at construction.
     */
    private val density: Float

    init {
        // defStyleRes defaults to 0, meaning no fallback style resource beyond the theme and
        // defStyleAttr.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.NXColorPreference, defStyleAttr, defStyleRes)
        val kPreferenceBackgroundType =
            typedArray.getInt(StyleableAttrs.NXColorPreference_nxPreferencePosition, DEFAULT_PREFERENCE_BACKGROUND_TYPE)
        // The current value (true) is passed as the default, so a missing attribute keeps the
        // divider shown.
        showDivider = typedArray.getBoolean(StyleableAttrs.NXColorPreference_nxShowDivider, showDivider)
        val isGroupMode = typedArray.getBoolean(StyleableAttrs.NXColorPreference_nxIsGroupMode, true)
        val isBoard = typedArray.getBoolean(StyleableAttrs.NXColorPreference_nxIsBorder, false)
        val iconRadius = typedArray.getDimensionPixelSize(StyleableAttrs.NXColorPreference_nxIconRadius,DEFAULT_PREFERENCE_ICON_RADIUS)
        val enableClickSpan = typedArray.getBoolean(StyleableAttrs.NXColorPreference_nxEnalbeClickSpan, false)

        // The array is recycled only after every read, because reading a recycled TypedArray
        // throws.
        typedArray.recycle()

        val displayMetrics = context.resources.displayMetrics
        density = displayMetrics.density
    }

    companion object {
        const val DEFAULT_PREFERENCE_BACKGROUND_TYPE = 3
        /**
         * Passed straight to getDimensionPixelSize as its default, so it counts as 14 pixels, not
         * 14 dp.
         */
        const val DEFAULT_PREFERENCE_ICON_RADIUS = 14
    }

}
