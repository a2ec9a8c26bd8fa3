package com.oplus.nearx.uikit.internal.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The dialog's panel: paints its background colour (the colour the layout gives it) as a rounded
 * rectangle, rounded on all corners for a centred dialog or on the top ones for a bottom dialog,
 * raised by a shadow when asked.
 */
class ColorGradientLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val panel = GradientDrawable()
    private var radius = 0f
    private var cornerStyle = CORNER_STYLE_CENTER

    init {
        // With no background, or a background that isn't a plain colour, the panel is white.
        val color = (background as? ColorDrawable)?.color ?: Color.WHITE
        panel.setColor(color)
        background = panel
    }

    fun setCustomBackgroundColor(color: Int) {
        panel.setColor(color)
    }

    fun setBackgroundRadius(radius: Int) {
        this.radius = radius.toFloat()
        applyCorners()
    }

    fun setCornerStyle(cornerStyle: Int) {
        this.cornerStyle = cornerStyle
        applyCorners()
    }

    fun setHasShadow(hasShadow: Boolean) {
        // The elevation is 8 dp in pixels. For example, density 3 gives 24 px.
        elevation = if (hasShadow) SHADOW_DP * resources.displayMetrics.density else 0f
    }

    private fun applyCorners() {
        val bottom = if (cornerStyle == CORNER_STYLE_BOTTOM) 0f else radius
        // cornerRadii takes x,y pairs in this order: top-left, top-right, bottom-right,
        // bottom-left. A bottom dialog keeps square bottom corners.
        panel.cornerRadii = floatArrayOf(radius, radius, radius, radius, bottom, bottom, bottom, bottom)
    }

    companion object {
        const val CORNER_STYLE_CENTER = 0
        const val CORNER_STYLE_BOTTOM = 1
        private const val SHADOW_DP = 8f
    }
}
