/*
 * On every animation frame, moves four animated Float values into NearAbsorbSeekBar's current
 * radius and scale fields and redraws the bar.
 */
package app.ui.seekbar

import android.animation.ValueAnimator
import com.oplus.nearx.uikit.widget.seekbar.NearAbsorbSeekBar

class AbsorbUpdateListener(private val seekBar: NearAbsorbSeekBar) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The animator must supply "progress", "radius", "outRadius" and "factor" as Floats, or
        // the cast fails.
        seekBar.mCurrentProgressRadius = (valueAnimator.getAnimatedValue("progress") as Float).toFloat()
        seekBar.mCurrentThumbRadius = (valueAnimator.getAnimatedValue("radius") as Float).toFloat()
        seekBar.mCurrentOutRadius = (valueAnimator.getAnimatedValue("outRadius") as Float).toFloat()
        seekBar.mScale = (valueAnimator.getAnimatedValue("factor") as Float).toFloat()
        seekBar.invalidate()
    }
}
