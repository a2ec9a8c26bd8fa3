package com.oplus.nearx.uikit.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import blur.engine.BlurOverlay
import com.google.android.material.appbar.AppBarLayout
import java.lang.ref.WeakReference
import ui.animation.AppBarBlurTask

/**
 * Material's AppBarLayout that can show a view blurred behind it (as frosted glass): the part of
 * the view under the bar is drawn small, blurred by the overlay's engine, and covered with the
 * overlay colour, over the bar's background and under its children.
 */
open class NearAppBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppBarLayout(context, attrs) {

    /**
     * Built on the next frame after setBlurView, by AppBarBlurTask.
     */
    var colorBlurUtil: BlurOverlay? = null

    var targetView: View? = null
        private set

    /**
     * Shows the given view blurred behind the bar.
     */
    fun setBlurView(view: View) {
        targetView = view
        // Cleared so nothing is drawn for the old view until the task builds an overlay for the
        // new one.
        colorBlurUtil = null
        post(AppBarBlurTask(BlurListener(this), this))
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Drawn before super.dispatchDraw, so the blur covers the bar's background and the
        // children are drawn over it.
        colorBlurUtil?.let { drawBlurred(it, canvas) }
        super.dispatchDraw(canvas)
    }

    private fun drawBlurred(overlay: BlurOverlay, canvas: Canvas) {
        val target = overlay.target ?: return
        val factor = overlay.config.downsampleFactor
        // The bitmap is at least 1×1. For example, a 1080×200 bar with factor 8 gives a 135×25
        // bitmap.
        val w = Math.max(1, width / factor)
        val h = Math.max(1, height / factor)
        // The bitmap is made again only when the bar's size or the factor changes, not on every
        // frame.
        if (overlay.overlayBitmap == null || overlay.drawWidth != w || overlay.drawHeight != h) {
            overlay.overlayBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            overlay.overlayCanvas = Canvas(overlay.overlayBitmap!!)
            overlay.drawWidth = w
            overlay.drawHeight = h
        }
        val small = overlay.overlayCanvas!!
        // Cleared so that transparent parts of the target do not keep the previous frame.
        overlay.overlayBitmap!!.eraseColor(0)
        val barLocation = IntArray(2)
        val targetLocation = IntArray(2)
        getLocationInWindow(barLocation)
        target.getLocationInWindow(targetLocation)
        small.save()
        small.scale(1f / factor, 1f / factor)
        // The translate comes after the scale, so the offset is in full-size pixels. Only the part
        // of the target under the bar lands in the bitmap.
        small.translate((targetLocation[0] - barLocation[0]).toFloat(), (targetLocation[1] - barLocation[1]).toFloat())
        target.draw(small)
        small.restore()
        // Without a blur engine (dark mode, old releases) the small copy shows as it is.
        val blurred = overlay.renderer.blur(overlay.overlayBitmap, false, overlay.config.overlayColor) ?: overlay.overlayBitmap!!
        canvas.save()
        // Scaled back up by the factor, so the small bitmap covers the whole bar again.
        canvas.scale(factor.toFloat(), factor.toFloat())
        canvas.drawBitmap(blurred, 0f, 0f, null)
        canvas.restore()
        // Drawn after restore, at full size, over the whole bar.
        canvas.drawColor(overlay.config.overlayColor)
        overlay.listeners.forEach { it.onBlurred(overlay.holder) }
    }

    /**
     * Holds the bar weakly, so a pending AppBarBlurTask builds nothing for a bar that is gone.
     */
    class BlurListener(appBarLayout: NearAppBarLayout) {
        val ref = WeakReference(appBarLayout)
    }
}
