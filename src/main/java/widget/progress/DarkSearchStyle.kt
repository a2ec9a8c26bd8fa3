package widget.progress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import kotlin.math.floor

/**
 * The dark theme's circular progress: when indeterminate, an arc whose ends chase each other
 * around the ring in 1332 ms cycles while the ring turns; otherwise an arc swept by the level.
 * Arc positions are fractions of a turn.
 */
class DarkSearchStyle(context: Context, private val indeterminate: Boolean) : Drawable(), Animatable, ProgressStyle {

    /** Where the arc stands (current*) and where the running cycle started (previous*). */
    class ProgressState {
        val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
        val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
        var currentStart = 0f
        var currentSweep = 0f
        var currentOffset = 0f
        var previousStart = 0f
        var previousSweep = 0f
        var previousOffset = 0f
    }

    private val state = ProgressState()
    private val arc = RectF()
    /**
     * Runs 0 to 1 linearly and restarts forever; the arc's easing comes from updateProgress.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
        interpolator = LinearInterpolator()
        addUpdateListener(ProgressUpdateListener(this@DarkSearchStyle, state))
        addListener(ProgressAnimatorListener(this@DarkSearchStyle, state))
    }

    /** Set by [start] while an arc is still shown: the next cycle first shrinks it away. */
    var phaseSwitch = false

    /** Whole cycles run since the animation started; they turn the ring. */
    var cycles = 0f

    /** Turn of the whole ring, in degrees. */
    private var ringRotation = 0f

    override fun setTrackColor(trackColor: Int) {
        state.trackPaint.color = trackColor
        invalidateSelf()
    }

    override fun setStrokeWidth(strokeWidth: Float) {
        state.trackPaint.strokeWidth = strokeWidth
        state.progressPaint.strokeWidth = strokeWidth
        invalidateSelf()
    }

    override fun setProgressColor(progressColor: Int) {
        state.progressPaint.color = progressColor
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // The stroke straddles the oval, so a full stroke-width inset keeps it inside the bounds.
        val inset = state.progressPaint.strokeWidth
        arc.set(bounds)
        arc.inset(inset, inset)
        // Drawn before the rotation: a full ring looks the same at any turn.
        canvas.drawOval(arc, state.trackPaint)
        // Restored below, so the rotation does not reach later drawing on this canvas.
        val saveCount = canvas.save()
        // Angle zero at the top instead of three o'clock.
        canvas.rotate(ringRotation - 90f, arc.centerX(), arc.centerY())
        if (indeterminate) {
            // Fractions of a turn become degrees: start 0.25 with offset 0.1 draws from 126°.
            val start = (state.currentStart + state.currentOffset) * 360f
            // Sweep is end minus start: 0.8 - 0.3 = 0.5 turn, 180°.
            val sweep = (state.currentSweep - state.currentStart) * 360f
            canvas.drawArc(arc, start, sweep, false, state.progressPaint)
        } else {
            // Level runs 0..10000, so 5000 sweeps 180°.
            canvas.drawArc(arc, 0f, level * 360f / 10000f, false, state.progressPaint)
        }
        canvas.restoreToCount(saveCount)
    }

    /**
     * true reports a visible change, so the level is redrawn.
     */
    override fun onLevelChange(level: Int): Boolean {
        invalidateSelf()
        return true
    }

    override fun setAlpha(alpha: Int) {
        state.progressPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        state.progressPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Only the ring is painted; the rest of the bounds shows through.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun isRunning(): Boolean = animator.isRunning

    override fun start() {
        // A determinate drawable has nothing to animate; the level drives it.
        if (!indeterminate) {
            return
        }
        // The snapshot is taken after the cancel, so the new cycle starts from where the arc
        // stopped.
        animator.cancel()
        state.previousStart = state.currentStart
        state.previousSweep = state.currentSweep
        state.previousOffset = state.currentOffset
        // An arc left from an earlier run is shrunk away in a half-length cycle first.
        phaseSwitch = state.currentSweep != state.currentStart
        // For example, a 666 ms shrink before the regular 1332 ms cycles.
        animator.duration = if (phaseSwitch) CYCLE_DURATION / 2 else CYCLE_DURATION
        animator.start()
    }

    override fun stop() {
        // Zeroing makes start equal sweep, so the next start skips the shrink cycle.
        animator.cancel()
        ringRotation = 0f
        state.currentStart = 0f
        state.currentSweep = 0f
        state.currentOffset = 0f
        invalidateSelf()
    }

    companion object {
        private const val CYCLE_DURATION = 1332L
        /**
         * The longest arc is 0.8 of a turn, 288°.
         */
        private const val MAX_ARC = 0.8f
        /**
         * The arc never gets shorter than 0.01 of a turn, 3.6°, so a dot stays visible.
         */
        private const val MIN_ARC = 0.01f
        private val CURVE = FastOutSlowInInterpolator()

        /**
         * Moves the arc to [time] (0..1) of the running cycle: the end runs ahead in the first
         * half and the start catches up in the second, while the arc drifts a little forward.
         */
        fun updateProgress(drawable: DarkSearchStyle, time: Float, state: ProgressState, lastFrame: Boolean) {
            // While the leftover arc shrinks, the regular cycle is left untouched.
            if (drawable.phaseSwitch) {
                // Shrinks the leftover arc onto its end and rounds its drift up to a full step.
                val targetOffset = floor(state.previousOffset / MAX_ARC) + 1f
                // The start runs up to MIN_ARC behind the end, leaving a dot rather than nothing.
                state.currentStart = state.previousStart + (state.previousSweep - MIN_ARC - state.previousStart) * time
                state.currentSweep = state.previousSweep
                state.currentOffset = state.previousOffset + (targetOffset - state.previousOffset) * time
                return
            }
            // A frame at time 1 moves the arc only when lastFrame is set.
            if (time != 1f || lastFrame) {
                if (time < 0.5f) {
                    state.currentStart = state.previousStart
                    // First half: the end grows from start + 0.01 to start + 0.8 along the curve.
                    state.currentSweep = state.previousStart + (MAX_ARC - MIN_ARC) * CURVE.getInterpolation(time / 0.5f) + MIN_ARC
                } else {
                    // Second half: the end holds at start + 0.79 while the start closes to 0.01
                    // behind it; at time 1 the arc is a dot.
                    state.currentSweep = state.previousStart + (MAX_ARC - MIN_ARC)
                    state.currentStart = state.currentSweep -
                        ((MAX_ARC - MIN_ARC) * (1f - CURVE.getInterpolation((time - 0.5f) / 0.5f)) + MIN_ARC)
                }
                // Each cycle adds 0.21 of a turn (1 - 0.79), so the next cycle begins further
                // round.
                state.currentOffset = state.previousOffset + (1f - (MAX_ARC - MIN_ARC)) * time
                // 216° per cycle, counted over all cycles so the turn carries across restarts: 2
                // cycles and time 0.5 give 540°.
                drawable.ringRotation = 216f * (time + drawable.cycles)
            }
        }
    }
}
