package app.ui.seekbar

import app.edittext.style.animation.spring.Spring
import app.edittext.style.animation.spring.SpringListener
import com.oplus.nearx.uikit.widget.seekbar.NearSeekBar

/**
 * Copies the spring's current value into the seek bar's L field and redraws while the spring
 * moves.
 */
class SeekBarSpringListener(private val seekBar: NearSeekBar) : SpringListener {
    override fun onSpringUpdate(spring: Spring) {
        // Stops updating once L reaches the end value, so the bar is not redrawn after the spring
        // settles.
        if (seekBar.L.toDouble() != spring.endValue) {
            seekBar.L = spring.currentState.value.toFloat()
            seekBar.invalidate()
        }
    }

    override fun onSpringAtRest(spring: Spring) {}
    override fun onSpringActivate(spring: Spring) {}
    override fun onSpringEndStateChange(spring: Spring) {}
}
