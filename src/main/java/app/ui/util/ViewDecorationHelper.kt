/*
 * Precomputes density-scaled drawing values for a view: a 3dp stroke, a 24dp radius, and
 * translucent dark and light shadow colors. For density 2, stroke becomes 6 px and radius 48 px.
 */
package app.ui.util

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.view.View

internal class ViewDecorationHelper(private val view: View) {
    private val paint = Paint()
    private val startPoint = Point()
    private val endPoint = Point()
    private var hasOutline: Boolean
    private var initialStroke = 0
    private var radius: Int
    private var shadowColor: Int
    private var highlightColor: Int
    private var stroke: Int

    init {
        val density = view.context.resources.displayMetrics.density
        stroke = Math.round(density * 3.0f)
        Math.round(1.0f * density)
        this.initialStroke = this.stroke
        this@ViewDecorationHelper.hasOutline = false
        this@ViewDecorationHelper.shadowColor = DARK_SHADOW_COLOR
        this@ViewDecorationHelper.highlightColor = LIGHT_SHADOW_COLOR
        this@ViewDecorationHelper.radius = Math.round(density * 24.0f)
    }

    companion object {
        /**
         * Alpha 16 out of 255, about 6 percent opacity, on black and on white.
         */
        private val DARK_SHADOW_COLOR = Color.argb(16, 0, 0, 0)
        private val LIGHT_SHADOW_COLOR = Color.argb(16, 255, 255, 255)
    }
}
