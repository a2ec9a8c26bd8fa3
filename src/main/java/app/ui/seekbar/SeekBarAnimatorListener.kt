/*
 * Animator callback that writes the animated progress radius, thumb radius, press scale and outer
 * thumb radius into NearSeekBar, then invalidates it so the next draw uses the new sizes.
 */
package app.ui.seekbar

import android.animation.ValueAnimator
import com.oplus.nearx.uikit.widget.seekbar.NearSeekBar

class SeekBarAnimatorListener(private val seekBar: NearSeekBar) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // All four names must be present as Float values; getAnimatedValue returns null for an
        // unknown name, and the cast then throws.
        seekBar.progressRadiusCurrent = (valueAnimator.getAnimatedValue("progress") as Float).toFloat()
        seekBar.thumbRadiusCurrent = (valueAnimator.getAnimatedValue("radius") as Float).toFloat()
        seekBar.pressScale = (valueAnimator.getAnimatedValue("factor") as Float).toFloat()
        seekBar.thumbOutRadiusCurrent = (valueAnimator.getAnimatedValue("outRadius") as Float).toFloat()
        seekBar.invalidate()
    }
}
