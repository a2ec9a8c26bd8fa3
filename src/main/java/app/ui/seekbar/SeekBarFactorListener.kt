/*
 * On each frame, moves four named Float values from the animator into NearSeekBar's current radii
 * and press scale, then requests a redraw.
 */
package app.ui.seekbar

import android.animation.ValueAnimator
import com.oplus.nearx.uikit.widget.seekbar.NearSeekBar

class SeekBarFactorListener(private val seekBar: NearSeekBar) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The animator must supply "progress", "radius", "outRadius" and "factor" as Floats, or
        // the cast fails.
        seekBar.progressRadiusCurrent = (valueAnimator.getAnimatedValue("progress") as Float).toFloat()
        seekBar.thumbRadiusCurrent = (valueAnimator.getAnimatedValue("radius") as Float).toFloat()
        seekBar.thumbOutRadiusCurrent = (valueAnimator.getAnimatedValue("outRadius") as Float).toFloat()
        seekBar.pressScale = (valueAnimator.getAnimatedValue("factor") as Float).toFloat()
        seekBar.invalidate()
    }
}
