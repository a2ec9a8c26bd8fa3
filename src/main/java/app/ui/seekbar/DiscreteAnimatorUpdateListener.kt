/*
 * Animator callback for NearDiscreteSeekBar that copies progress, radii, scale and an optional
 * thumb x into the bar each frame and redraws. On the final frame it maps thumbX to an index. Only
 * when that index differs is it stored, reported and given haptic feedback, and the thumb position
 * is then updated.
 */
package app.ui.seekbar

import android.animation.ValueAnimator
import app.ui.util.HapticFeedbackHelper
import com.oplus.nearx.uikit.widget.seekbar.NearDiscreteSeekBar

class DiscreteAnimatorUpdateListener(private val seekBar: NearDiscreteSeekBar) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // "progress" and "radius" are read as Ints, while "outRadius" and "factor" are read as
        // Floats; a mismatched type makes the cast throw.
        seekBar.animatedProgress = (valueAnimator.getAnimatedValue("progress") as Int).toInt()
        seekBar.animatedRadius = (valueAnimator.getAnimatedValue("radius") as Int).toInt()
        seekBar.animatedOutRadius = (valueAnimator.getAnimatedValue("outRadius") as Float).toFloat()
        seekBar.thumbScale = (valueAnimator.getAnimatedValue("factor") as Float).toFloat()
        // thumbX is optional; when it is absent, thumbX keeps its current value.
        valueAnimator.getAnimatedValue("thumbX")?.let { seekBar.thumbX = it as Float }
        seekBar.invalidate()
        // Runs only when the animation has reached its end fraction, so the snap happens once per
        // run rather than on every frame.
        if (valueAnimator.animatedFraction == 1.0f) {
            val index: Int = seekBar.xToIndex(seekBar.thumbX)
            // If the animation ends on the index the thumb already had, the listener and haptics
            // are skipped.
            if (seekBar.currentThumbIndex != index) {
                seekBar.currentThumbIndex = index
                seekBar.listener?.onProgressChanged(seekBar, index)
                HapticFeedbackHelper.performHapticFeedback(seekBar, 302)
            }
            seekBar.updateThumbPosition()
        }
    }


}
