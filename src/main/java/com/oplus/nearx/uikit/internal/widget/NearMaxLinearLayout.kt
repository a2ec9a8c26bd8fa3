/*
 * Measures like a LinearLayout, then, if the result is taller than a maximum height dimension
 * chosen by screen orientation, measures again at that height with the width fixed to the first
 * pass.
 */
package com.oplus.nearx.uikit.internal.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.res.dimen
class NearMaxLinearLayout(private val context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    // Caps the measured height at the dialog maximum height for the current orientation.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val displayMetrics = context.resources.displayMetrics
        // A square screen counts as landscape.
        val isPortrait = displayMetrics.widthPixels < displayMetrics.heightPixels
        MeasureSpec.getMode(widthMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = measuredWidth
        val measuredHeight = measuredHeight

        // Fixes the width from the first pass so the capped pass does not change it.
        val widthMeasureSpec2 = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY)

        val maxHeight: Int
        if (isPortrait)
            maxHeight = context.resources.getDimensionPixelOffset(dimen.nx_dialog_max_height)
        else
            maxHeight = context.resources.getDimensionPixelOffset(dimen.nx_dialog_max_height_landscape)
        // For example, 900 px measured against a 600 px cap remeasures at exactly 600, while 500
        // px keeps the first pass, so short content is not stretched.
        if (measuredHeight > maxHeight) {
            val heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec2, heightMeasureSpec2)
        }

    }
}
