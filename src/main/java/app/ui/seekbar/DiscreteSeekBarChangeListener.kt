package app.ui.seekbar

import android.widget.SeekBar
import com.oplus.nearx.uikit.widget.seekbar.NearDiscreteSeekBar

/**
 * Passes the platform seek bar callbacks to the listener in i, always with the wrapping
 * NearDiscreteSeekBar.
 */
class DiscreteSeekBarChangeListener(private val seekBar: NearDiscreteSeekBar) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Nothing happens while i is null.
        this.seekBar.i?.c(this.seekBar, progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        this.seekBar.i?.b(this.seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        this.seekBar.i?.a(this.seekBar)
    }
}
