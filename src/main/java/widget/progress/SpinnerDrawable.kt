/*
 * Draws a circular progress ring as a full track circle with a coloured arc over it, turned so
 * that zero degrees points up. In indeterminate mode a looping animator drives RotationListener,
 * which advances startAngle and redraws. Otherwise the Drawable level sets sweepAngle. The colour
 * and stroke setters write both the SpinnerPaints fields and the live Paint objects, then
 * invalidate.
 */
package widget.progress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import kotlin.math.abs

class SpinnerDrawable(context: Context, val indeterminate: Boolean) : Drawable(), Animatable, ProgressStyle {
    val paints = SpinnerPaints()
    var animator: ValueAnimator? = null

    var startAngle = 0f
    var sweepAngle = 0f

    /**
     * Only indeterminate drawables get an animator, which repeats forever on linear timing; its
     * 0..1 value goes unused because RotationListener adds a fixed 6 degrees per update.
     */
    init {
        if (indeterminate) {
            animator = ValueAnimator.ofFloat(0f, 1f)
            animator?.duration = 480L
            animator?.interpolator = LinearInterpolator()
            animator?.repeatCount = ValueAnimator.INFINITE
            animator?.repeatMode = ValueAnimator.RESTART
            animator?.addUpdateListener(RotationListener(this))
        }
    }

    override fun setTrackColor(trackColor: Int) {
        paints.trackColor = trackColor
        paints.trackPaint.color = trackColor
        invalidateSelf()
    }

    override fun setStrokeWidth(strokeWidth: Float) {
        paints.strokeWidth = strokeWidth
        paints.progressPaint.strokeWidth = strokeWidth
        paints.trackPaint.strokeWidth = paints.strokeWidth
        invalidateSelf()
    }

    override fun setProgressColor(progressColor: Int) {
        paints.progressColor = progressColor
        paints.progressPaint.color = progressColor
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val centerX = bounds.width() / 2
        val centerY = bounds.height() / 2
        if (indeterminate) {
            // The arc starts 30 degrees behind startAngle. Its sweep is 60 at startAngle 0, 90 at
            // 90 and 120 at 180, then shrinks back toward 60 near 360.
            var start = startAngle - 30f
            // The arc grows and shrinks as the start angle moves around the circle
            val end = (2 - abs((180f - startAngle) / 180f)) * 60f
            // The stroke width is inset so the stroke stays inside the bounds. Width 100 with
            // stroke 10 gives centre 50, radius 40 and an arc box from 10 to 90.
            val left = centerX - (centerX - paints.strokeWidth)
            val top = centerX - (centerX - paints.strokeWidth)
            val right = centerX + (centerX - paints.strokeWidth)
            val bottom = centerX + (centerX - paints.strokeWidth)
            val arc = RectF(left, top, right, bottom)
            val cx = centerX.toFloat()
            val cy = centerX.toFloat()
            val radius = centerX - paints.strokeWidth
            canvas.drawCircle(cx, cy, radius, paints.trackPaint)
            canvas.save()
            // Rotating by -90 moves angle zero from three o'clock to twelve; save/restore keeps
            // that rotation off later drawing.
            canvas.rotate(-90f, cx, cy)
            canvas.drawArc(arc, start, end, false, paints.progressPaint)
            canvas.restore()
        } else {
            val start = 0f
            val sweep = sweepAngle
            val left = centerX - (centerX - paints.strokeWidth)
            val top = centerX - (centerX - paints.strokeWidth)
            val right = centerX + (centerX - paints.strokeWidth)
            val bottom = centerX + (centerX - paints.strokeWidth)
            val arc = RectF(left, top, right, bottom)
            val cx = centerX.toFloat()
            val cy = centerX.toFloat()
            val radius = centerX - paints.strokeWidth
            canvas.drawCircle(cx, cy, radius, paints.trackPaint)
            canvas.save()
            canvas.rotate(-90f, cx, cy)
            canvas.drawArc(arc, start, sweep, false, paints.progressPaint)
            canvas.restore()
        }
    }

    override fun isRunning(): Boolean = animator?.isRunning ?: false

    override fun onLevelChange(level: Int): Boolean {
        return if (indeterminate) {
            super.onLevelChange(level)
        } else {
            // Levels run from 0 to 10000, so level 2500 gives a 90-degree sweep; returning true
            // reports a visible change.
            sweepAngle = level * 360f / 10000f
            invalidateSelf()
            true
        }
    }

    /**
     * Alpha and the colour filter reach only the progress arc, never the track.
     */
    override fun setAlpha(alpha: Int) {
        paints.progressPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paints.progressPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Cancelling first makes start begin again from the start even when already running; with no
     * animator, both calls do nothing.
     */
    override fun start() {
        animator?.cancel()
        animator?.start()
    }

    override fun stop() {
        animator?.cancel()
    }

    /**
     * Defaults are a red, round-capped progress stroke and a light grey track, both 10 wide.
     */
    class SpinnerPaints {
        var progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        var trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        var trackColor = Color.LTGRAY
        var progressColor = Color.RED
        var strokeWidth = 10f

        init {
            progressPaint.style = Paint.Style.STROKE
            progressPaint.color = progressColor
            progressPaint.strokeWidth = strokeWidth
            progressPaint.strokeCap = Paint.Cap.ROUND

            trackPaint.color = trackColor
            trackPaint.style = Paint.Style.STROKE
            trackPaint.strokeWidth = strokeWidth
        }
    }
}
