package app.ui.seekbar

import app.edittext.style.animation.spring.Spring
import app.edittext.style.animation.spring.SpringListener
import com.oplus.nearx.uikit.widget.seekbar.NearAbsorbSeekBar

/**
 * Copies the spring's current value into the seek bar's H field and redraws while the spring
 * moves.
 */
class AbsorbSpringListener(private val seekBar: NearAbsorbSeekBar) : SpringListener {
    override fun onSpringUpdate(spring: Spring) {
        // Skips the update once H equals the end value, so no more redraws happen after the spring
        // settles.
        if (seekBar.H.toDouble() != spring.endValue) {
            seekBar.H = spring.currentState.value.toFloat()
            seekBar.invalidate()
        }
    }

    override fun onSpringAtRest(spring: Spring) {}
    override fun onSpringActivate(spring: Spring) {}
    override fun onSpringEndStateChange(spring: Spring) {}
}
