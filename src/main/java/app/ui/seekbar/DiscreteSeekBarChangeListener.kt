package app.ui.seekbar

import android.widget.SeekBar
import com.oplus.nearx.uikit.widget.seekbar.NearDiscreteSeekBar

/**
 * Passes the platform seek bar callbacks to the listener, always with the wrapping
 * NearDiscreteSeekBar.
 */
class DiscreteSeekBarChangeListener(private val seekBar: NearDiscreteSeekBar) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Nothing happens while no listener is set.
        this.seekBar.listener?.onProgressChanged(this.seekBar, progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        this.seekBar.listener?.onStartTracking(this.seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        this.seekBar.listener?.onStopTracking(this.seekBar)
    }
}
