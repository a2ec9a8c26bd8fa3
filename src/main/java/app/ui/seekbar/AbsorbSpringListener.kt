package app.ui.seekbar

import com.facebook.rebound.Spring
import com.facebook.rebound.SpringListener
import com.oplus.nearx.uikit.widget.seekbar.NearAbsorbSeekBar

/**
 * Copies the spring's current value into the seek bar's mOffset and redraws while the spring
 * moves.
 */
class AbsorbSpringListener(private val seekBar: NearAbsorbSeekBar) : SpringListener {
    override fun onSpringUpdate(spring: Spring) {
        // Skips the update once mOffset equals the end value, so no more redraws happen after the spring
        // settles.
        if (seekBar.mOffset.toDouble() != spring.endValue) {
            seekBar.mOffset = spring.currentValue.toFloat()
            seekBar.invalidate()
        }
    }

    override fun onSpringAtRest(spring: Spring) {}
    override fun onSpringActivate(spring: Spring) {}
    override fun onSpringEndStateChange(spring: Spring) {}
}
