/*
 * Extends the AppCompat seek bar so that a tick-mark drawable, held in a TickMarkDelegate together
 * with its tint list and tint mode, is drawn after the normal bar in onDraw and follows the view's
 * drawable state. setTickMarkCompat swaps in a drawable and binds it to this view. Each tint
 * setter records a value and a flag, then calls updateTint on the delegate.
 */
package com.oplus.nearx.uikit.widget.seekbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import app.seekbar.tint.TickMarkDelegate

open class NearAppCompatSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = android.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {
    private val tickDelegate = TickMarkDelegate(this)

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        tickDelegate.drawable?.takeIf { it.isStateful }?.let {
            // setState returns true only when the drawable's appearance changed, so the view is
            // redrawn only in that case.
            if (it.setState(tickDelegate.seekBar.drawableState)) {
                tickDelegate.seekBar.invalidateDrawable(it)
            }
        }
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        tickDelegate.drawable?.jumpToCurrentState()
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        tickDelegate.drawTicks(canvas)
    }

    fun setTickMarkCompat(drawable: Drawable) {
        tickDelegate.apply {
            // The old drawable's callback is cleared so that it no longer asks this view to
            // redraw.
            this.drawable?.let { it.callback = null }
            this.drawable = drawable
            drawable.apply {
                callback = tickDelegate.seekBar
                setLayoutDirection(tickDelegate.seekBar.layoutDirection)
                if (isStateful) {
                    setState(tickDelegate.seekBar.drawableState)
                }
                tickDelegate.updateTint()
                tickDelegate.seekBar.invalidate()
            }
        }
    }

    fun setTickMarkTintListCompat(tint: ColorStateList) {
        tickDelegate.apply {
            tintList = tint
            // The set flag records that a tint was supplied, as distinct from one never set.
            tintListSet = true
            updateTint()
        }
    }

    fun setTickMarkTintModeCompat(tintMode: PorterDuff.Mode) {
        tickDelegate.apply {
            this.tintMode = tintMode
            tintModeSet = true
            updateTint()
        }
    }
}
