/*
 * Base for preference styles. loadAttributes resolves the NearPreference attributes for the given
 * style attribute and style resource, and keeps the screen density in density. Subclasses call it
 * first and then read their own attributes. applyDefaults is an empty hook that subclasses may
 * override.
 */
package app.preference.style

import android.content.Context
import android.util.AttributeSet
import app.res.StyleableAttrs

abstract class PreferenceStyleBase {
    /**
     * Stays 0 until loadAttributes has run.
     */
    var density: Float = 0.toFloat()

    open fun loadAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.NearPreference, defStyleAttr, defStyleRes)

        val isGroupMode = a.getBoolean(StyleableAttrs.NearPreference_nxIsGroupMode, true)

        val isBorder = a.getBoolean(StyleableAttrs.NearPreference_nxIsBorder, false)

        // The fallback 14 is in raw pixels, as getDimensionPixelSize takes its default.
        val mIconRadius = a.getDimensionPixelSize(
            StyleableAttrs.NearPreference_nxIconRadius,
            14
        )

        density = context.resources.displayMetrics.density

        val mShowLoading =
            a.getBoolean(StyleableAttrs.NearPreference_nxHasTitleIcon, false)

        a.getText(StyleableAttrs.NearPreference_nxAssignment)

        a.recycle()
    }

    open fun applyDefaults(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {

    }
}
