/*
 * Draws and animates a switch as a rounded bar with a sliding knob, keeping the switch state in a
 * shared CircleState bean. updateBeanState and applyStateImmediately write the resting knob
 * translation and colors straight into the bean. startAnimation instead animates
 * circleTranslation, barColor and circleColor through setters on the target view. drawSwitch reads
 * the bean on every frame to place the knob and choose paints. initAnimators must run before
 * startAnimation, because the AnimatorSet takes the lateinit interpolator, and only the most
 * recent set is kept.
 */
package app.edittext.style

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import app.ui.LayoutUtil
import app.util.LogMessageBuilder

/**
 * Bar-style switch animation strategy.
 */
open class BarSwitchAnimator : AnimationStrategy {
    /**
     * Set only by initAnimators; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var interpolator: Interpolator
    @JvmField val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    @JvmField val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Knob rectangle, reused on every frame and returned by getBounds, so it holds the last drawn
     * position.
     */
    @JvmField val bounds = RectF()
    /**
     * The set most recently started, kept so that a new toggle can cancel it and finishAnimation
     * can end it.
     */
    @JvmField var animatorSet: AnimatorSet? = null

    override fun <T: View> initAnimators(view: T) {
        interpolator = PathInterpolator(0.4f, 0f, 0.3f, 1f)
    }

    /**
     * Only puts the bar paint back to fill style; bean and circle paint are left as they are.
     */
    override fun reset() {
        barPaint.style = Paint.Style.FILL
    }

    override fun updateBeanState(checked: Boolean, view: View, bean: CircleState) {
        // In LTR the checked knob sits at maxTranslation and the unchecked knob at 0; RTL mirrors
        // this.
        bean.circleTranslation = if (LayoutUtil.isRtl(view)) {
            if (checked) 0 else bean.maxTranslation
        } else {
            if (checked) bean.maxTranslation else 0
        }
        bean.barColor = if (checked) bean.checkedBarColor else bean.uncheckedBarColor
        bean.circleColor = if (checked) bean.checkedCircleColor else bean.uncheckedCircleColor
        // Padding is recomputed from the view on every call and truncated to whole pixels.
        bean.padding = LogMessageBuilder.toPixels(view, "view.resources", 1, 2f).toInt()
    }

    override fun drawSwitch(
        canvas: Canvas,
        checked: Boolean,
        enabled: Boolean,
        rtl: Boolean,
        bean: CircleState
    ) {
        val diameter = bean.height
        // The radius leaves out the stroke: with height 20 and strokeWidth 4, the radius is 8.
        val radius = (diameter - bean.strokeWidth).toFloat() / 2
        val circleX: Float
        val circleWidth: Float
        // The checked branch computes the right edge first and derives the left edge from it, and
        // the unchecked branch does the reverse; in both the knob is diameter * widthRatio wide.
        if (checked) {
            // Switch on
            circleWidth = bean.width + bean.padding - bean.maxTranslation + bean.circleTranslation + (3 * radius)
            circleX = circleWidth - diameter * bean.widthRatio
        } else {
            // Switch off
            circleX = bean.padding + radius + bean.circleTranslation
            // With padding 2, radius 8 and translation 0, the left edge is 10; with diameter 20
            // and widthRatio 1.5, the right edge is 40.
            circleWidth = circleX + diameter * bean.widthRatio
        }
        // The top is padding + radius and the box is one diameter tall.
        bounds.set(circleX, bean.padding + radius, circleWidth, bean.padding + radius + diameter)

        // draw bar
        canvas.save()
        barPaint.color = bean.barColor
        // Disabled colors override the bean's bar color, even while a color animation is running.
        if (!enabled) {
            barPaint.color = if (checked) bean.disabledCheckedBarColor else bean.disabledUncheckedBarColor
        }
        val sw = bean.strokeWidth
        val swHalf = sw / 2f
        // With diameter 20, stroke 4 and padding 2, the bar spans from (18,18) to (width+18, 22):
        // a 4-pixel strip with corner radius 2.
        val barOffset = diameter - sw
        val rx = bean.padding + barOffset.toFloat()
        val ry = bean.padding + barOffset.toFloat()
        val rightX = bean.width + bean.padding.toFloat() + barOffset
        val bottomY = sw + bean.padding.toFloat() + barOffset
        canvas.drawRoundRect(rx, ry, rightX, bottomY, swHalf, swHalf, barPaint)
        canvas.restore()

        // draw circle
        canvas.save()
        // The knob is scaled by bean.scale around its own center; save and restore keep the scale
        // from reaching later draws.
        canvas.scale(bean.scale, bean.scale, bounds.centerX(), bounds.centerY())
        circlePaint.color = bean.circleColor
        if (!enabled) {
            circlePaint.color = if (checked) bean.disabledCheckedCircleColor else bean.disabledUncheckedCircleColor
        }
        // A corner radius of half the height makes the knob ends semicircles even when widthRatio
        // stretches it.
        val radiusClamped = diameter / 2f
        canvas.drawRoundRect(bounds, radiusClamped, radiusClamped, circlePaint)
        canvas.restore()
    }

    override fun <T: View> startAnimation(target: T, checked: Boolean, rtl: Boolean, bean: CircleState) {
        // The end value follows the same RTL mirror as updateBeanState, and the start is the
        // bean's current value, so a toggle made mid-slide continues from where the knob is.
        val translation = when {
            rtl -> {
                if (checked) 0 else bean.maxTranslation
            }
            else -> {
                if (checked) bean.maxTranslation else 0
            }
        }
        val translationAnimator: ObjectAnimator = ObjectAnimator.ofInt(
            target,
            "circleTranslation",
            *intArrayOf(bean.circleTranslation, translation)
        ).apply {
            duration = 225.toLong()
        }

        // The colors run from the opposite state's color to the new one, and ArgbEvaluator blends
        // them per channel rather than as packed ints.
        val barColorAnimator = ObjectAnimator.ofInt(
            target,
            "barColor",
            *intArrayOf(
                if (checked) bean.uncheckedBarColor else bean.checkedBarColor,
                if (checked) bean.checkedBarColor else bean.uncheckedBarColor
            )
        ).apply {
            setEvaluator(ArgbEvaluator())
            duration = 225.toLong()
        }

        val circleColorAnimator = ObjectAnimator.ofInt(
            target,
            "circleColor",
            *intArrayOf(
                if (checked) bean.uncheckedCircleColor else bean.checkedCircleColor,
                if (checked) bean.checkedCircleColor else bean.uncheckedCircleColor
            )
        ).apply {
            setEvaluator(ArgbEvaluator())
            duration = 225.toLong()
        }

        // A running set is cancelled before it is replaced, so two sets never drive the same
        // properties at once.
        animatorSet?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        animatorSet = AnimatorSet().apply {
            setInterpolator(this@BarSwitchAnimator.interpolator)
            // All three animators start together and, at 225 ms each, also finish together under
            // the shared interpolator.
            play(translationAnimator)
                ?.with(barColorAnimator)
                ?.with(circleColorAnimator)
            start()
        }
    }

    override fun applyStateImmediately(checked: Boolean, rtl: Boolean, bean: CircleState) {
        // The same RTL mirror as updateBeanState: checked is at 0 in RTL.
        bean.circleTranslation = if (checked != rtl) bean.maxTranslation else 0
        bean.barColor = if (checked) bean.checkedBarColor else bean.uncheckedBarColor
        bean.circleColor = if (checked) bean.checkedCircleColor else bean.uncheckedCircleColor
    }

    override fun finishAnimation() {
        // Jumps a started set to its end values, so every animated property lands on its final
        // state.
        animatorSet?.let {
            if (it.isStarted) {
                it.end()
            }
        }
    }

    /**
     * Returns the live rectangle, which changes on the next drawSwitch.
     */
    override fun getBounds(): RectF = bounds
}
