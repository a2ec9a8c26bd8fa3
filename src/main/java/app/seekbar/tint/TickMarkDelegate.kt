package app.seekbar.tint

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.SeekBar

/**
 * Tints and draws its drawable as tick marks along the seek bar track.
 */
internal class TickMarkDelegate(val seekBar: SeekBar) {
    var drawable: Drawable? = null
    var tintList: ColorStateList? = null
    var tintMode: PorterDuff.Mode? = null
    var tintListSet = false
    var tintModeSet = false

    /**
     * Mutates first so the tint doesn't reach other drawables sharing this one's state. The
     * mutated copy replaces drawable.
     */
    fun updateTint() {
        val drawable = this.drawable
        if (drawable != null && (tintListSet || tintModeSet)) {
            val mutated = drawable.mutate()
            this.drawable = mutated
            if (tintListSet) {
                mutated.setTintList(tintList)
            }
            if (tintModeSet) {
                // tintModeSet must only be set together with a non-null tintMode.
                mutated.setTintMode(tintMode!!)
            }
            if (mutated.isStateful) {
                // Copies the seek bar's current state so a stateful tint shows the right color.
                mutated.state = seekBar.drawableState
            }
        }
    }

    fun drawTicks(canvas: Canvas) {
        val drawable = this.drawable ?: return
        val maxProgress = seekBar.max
        if (maxProgress > 1) {
            val width = drawable.intrinsicWidth
            val height = drawable.intrinsicHeight
            val halfWidth = if (width >= 0) width / 2 else 1
            val halfHeight = if (height >= 0) height / 2 else 1
            drawable.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight)
            // Example: width 300, padding 10 and 10, max 4 gives step 70 and marks at x 10, 80,
            // 150, 220 and 290.
            val available = (seekBar.width - seekBar.paddingLeft - seekBar.paddingRight).toFloat()
            val step = available / maxProgress
            val saveCount = canvas.save()
            canvas.translate(seekBar.paddingLeft.toFloat(), seekBar.height / 2.0f)
            // Draws max + 1 marks, one per value, skipping the mark at the current progress.
            for (index in 0..maxProgress) {
                if (index != seekBar.progress) {
                    drawable.draw(canvas)
                }
                canvas.translate(step, 0.0f)
            }
            canvas.restoreToCount(saveCount)
        }
    }
}
