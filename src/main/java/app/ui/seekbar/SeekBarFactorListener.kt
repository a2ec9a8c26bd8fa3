package app.ui.seekbar

import android.animation.ValueAnimator
import com.oplus.nearx.uikit.widget.seekbar.NearSeekBar

class SeekBarFactorListener(private val seekBar: NearSeekBar) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Each named value must be a Float, or the cast throws.
        seekBar.x = (valueAnimator.getAnimatedValue("progress") as Float).toFloat()
        seekBar.y = (valueAnimator.getAnimatedValue("radius") as Float).toFloat()
        seekBar.z = (valueAnimator.getAnimatedValue("outRadius") as Float).toFloat()
        seekBar.I = (valueAnimator.getAnimatedValue("factor") as Float).toFloat()
        seekBar.invalidate()
    }
}
