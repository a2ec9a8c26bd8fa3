/*
 * Clips its child views to a rounded rectangle whose corner radius comes from a styled attribute
 * or from setRadius. The rectangle is the view's bounds minus padding, recomputed in
 * onSizeChanged, and dispatchDraw rebuilds the path from it on every frame. On Android N and later
 * the canvas is clipped to the path before children draw. On older versions, children draw into an
 * offscreen layer, and the path is then painted onto it with a DST_IN paint before the layer is
 * merged back.
 */
package com.oplus.nearx.uikit.internal.widget.popupwindow

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import app.res.StyleableAttrs

class RoundFrameLayout : FrameLayout {
    /**
     * DST_IN keeps what is already in the layer (the children) only where this paint is drawn,
     * weighted by the paint's alpha.
     */
    private val paint: Paint
    /**
     * Stays empty until the first onSizeChanged, so nothing drawn before layout is clipped to a
     * real shape.
     */
    private val rect: RectF
    private val path = Path()
    /**
     * A value of 0 (the attribute default) gives square corners.
     */
    private var radius: Float

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }
        rect = RectF()

        val typedArray: TypedArray = context.obtainStyledAttributes(attrs,StyleableAttrs.NXRoundFrameLayout)
        radius = typedArray.getDimension(StyleableAttrs.NXRoundFrameLayout_NXrfRadius, 0f)
        typedArray.recycle()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The clip is scoped by save/restore so it does not leak into later drawing on the
            // same canvas.
            canvas.save()
            path.reset()
            path.addRoundRect(rect, radius, radius, Path.Direction.CW)
            canvas.clipPath(path)
            super.dispatchDraw(canvas)
            canvas.restore()
        } else {
            // The layer is needed so DST_IN combines only with the children just drawn, not with
            // whatever lies under this view.
            canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG)
            super.dispatchDraw(canvas)
            path.reset()
            path.addRoundRect(rect, radius, radius, Path.Direction.CW)
            canvas.drawPath(path, paint)
            canvas.restore()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The rectangle is inset by padding; for example, w=200, h=100 and padding 8 on every side
        // give (8, 8, 192, 92).
        rect.set(
            paddingLeft.toFloat(), paddingTop.toFloat(), (w - paddingRight).toFloat(),
            (h - paddingBottom).toFloat()
        )
    }

   /**
    * postInvalidate schedules a redraw, so the new radius appears on the next dispatchDraw; it may
    * be called from a non-UI thread.
    */
   fun setRadius(radius :Float) {
       this.radius = radius
       postInvalidate()
    }

}
