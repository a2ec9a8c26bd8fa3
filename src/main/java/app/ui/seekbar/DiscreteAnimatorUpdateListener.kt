package app.ui.seekbar

import android.animation.ValueAnimator
import app.edittext.feedback.FeedbackUtils
import com.oplus.nearx.uikit.widget.seekbar.NearDiscreteSeekBar

/**
 * Drives the discrete seek bar's fields each frame; at the last frame it settles on a step index.
 */
class DiscreteAnimatorUpdateListener(private val seekBar: NearDiscreteSeekBar) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // progress and radius must be Int values, and outRadius and factor Float values.
        seekBar.s = (valueAnimator.getAnimatedValue("progress") as Int).toInt()
        seekBar.t = (valueAnimator.getAnimatedValue("radius") as Int).toInt()
        seekBar.H = (valueAnimator.getAnimatedValue("outRadius") as Float).toFloat()
        seekBar.E = (valueAnimator.getAnimatedValue("factor") as Float).toFloat()
        // thumbX is optional; when it is absent, x keeps its current value.
        valueAnimator.getAnimatedValue("thumbX")?.let { seekBar.x = it as Float }
        seekBar.invalidate()
        // The check matches only the final frame, where the fraction is exactly 1.
        if (valueAnimator.animatedFraction == 1.0f) {
            val index: Int = seekBar.h(seekBar.x)
            // The listener is told and feedback is given only when the index actually changes.
            if (seekBar.h_3 != index) {
                seekBar.h_3 = index
                seekBar.i?.c(seekBar, index)
                FeedbackUtils.performFeedback(seekBar, 302)
            }
            // Runs on every final frame, even when the index is unchanged.
            seekBar.n()
        }
    }


}
