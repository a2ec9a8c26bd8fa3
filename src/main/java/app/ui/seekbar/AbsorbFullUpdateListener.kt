/*
 * Animator callback that copies the absorb seek bar's progress and thumb radii and its scale from
 * the running animation, then invalidates the bar so the next draw uses them.
 */
package app.ui.seekbar

import android.animation.ValueAnimator
import com.oplus.nearx.uikit.widget.seekbar.NearAbsorbSeekBar

class AbsorbFullUpdateListener(private val seekBar: NearAbsorbSeekBar) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Each named value must exist on the animator as a Float; a missing name returns null and
        // the cast throws.
        seekBar.mCurrentProgressRadius = (valueAnimator.getAnimatedValue("progress") as Float).toFloat()
        seekBar.mCurrentThumbRadius = (valueAnimator.getAnimatedValue("radius") as Float).toFloat()
        seekBar.mCurrentOutRadius = (valueAnimator.getAnimatedValue("outRadius") as Float).toFloat()
        seekBar.mScale = (valueAnimator.getAnimatedValue("factor") as Float).toFloat()
        seekBar.invalidate()
    }
}
