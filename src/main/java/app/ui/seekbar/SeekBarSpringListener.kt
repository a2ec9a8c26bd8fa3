package app.ui.seekbar

import com.facebook.rebound.Spring
import com.facebook.rebound.SpringListener
import com.oplus.nearx.uikit.widget.seekbar.NearSeekBar

/**
 * Copies the spring's current value into the seek bar's dragDirection and redraws while the spring
 * moves.
 */
class SeekBarSpringListener(private val seekBar: NearSeekBar) : SpringListener {
    override fun onSpringUpdate(spring: Spring) {
        // Stops updating once dragDirection reaches the end value, so the bar is not redrawn after the spring
        // settles.
        if (seekBar.dragDirection.toDouble() != spring.endValue) {
            seekBar.dragDirection = spring.currentValue.toFloat()
            seekBar.invalidate()
        }
    }

    override fun onSpringAtRest(spring: Spring) {}
    override fun onSpringActivate(spring: Spring) {}
    override fun onSpringEndStateChange(spring: Spring) {}
}
