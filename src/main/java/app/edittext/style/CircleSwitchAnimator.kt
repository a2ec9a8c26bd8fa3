/*
 * Draws and animates a switch whose knob carries a fading inner circle and stretches horizontally
 * while it slides. The resting state lives in the CircleState bean: updateBeanState and
 * applyStateImmediately set the knob translation, inner-circle alpha and bar color. startAnimation
 * animates circleTranslation, innerCircleAlpha and circleScaleX through setters on the target
 * view. drawSwitch reads the bean on each frame to lay out the bar, the knob and the inner circle.
 * initAnimators must run first, because it creates the interpolator and the two scale animators
 * that every startAnimation reuses.
 */
package app.edittext.style

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import app.ui.LayoutUtil

/**
 * Circle-style switch animation strategy with an inner circle.
 */
open class CircleSwitchAnimator : AnimationStrategy {
    lateinit var interpolator: Interpolator
    /**
     * Created once in initAnimators and shared by every AnimatorSet; it moves scale X from 1 to
     * 1.3 over 133 ms.
     */
    lateinit var scaleXEnlargeAnimator: Animator
    lateinit var scaleXShrinkAnimator: Animator
    @JvmField val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    @JvmField val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    @JvmField val innerCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Knob rectangle, reused on each frame and returned by getBounds.
     */
    @JvmField val circleRect = RectF()
    /**
     * The knob rectangle shrunk by innerCircleInset on every side.
     */
    @JvmField val innerCircleRect = RectF()
    @JvmField var animatorSet: AnimatorSet? = null

    override fun <T: View> initAnimators(view: T) {
        interpolator = PathInterpolator(0.3f, 0f, 0.1f, 1f)

        scaleXEnlargeAnimator = ObjectAnimator.ofFloat(view, "circleScaleX", 1f, 1.3f).apply {
            duration = 133
        }

        scaleXShrinkAnimator = ObjectAnimator.ofFloat(view, "circleScaleX", 1.3f, 1f).apply {
            // The 133 ms delay equals the enlarge duration, so the shrink from 1.3 back to 1
            // starts as the enlarge ends, giving 383 ms in total, the same as the slide.
            startDelay = 133
            duration = 250
        }
    }

    override fun updateBeanState(checked: Boolean, view: View, bean: CircleState) {
        bean.circleTranslation = if (LayoutUtil.isRtl(view)) {
            if (checked) 0 else bean.maxTranslation
        } else {
            if (checked) bean.maxTranslation else 0
        }
        // Checked hides the inner circle (alpha 0); unchecked shows it fully.
        bean.innerCircleAlpha = if (checked) 0f else 1f
        bean.barColor = if (checked) bean.checkedBarColor else bean.uncheckedBarColor
    }

    override fun drawSwitch(
        canvas: Canvas,
        checked: Boolean,
        enabled: Boolean,
        rtl: Boolean,
        bean: CircleState
    ) {
        val circleX: Float
        val circleWidth: Float
        if (checked) {
            // Switch on
            if (!rtl) {
                // Positions the knob from its right edge: with width 100, startMargin 4, padding 2
                // and translation equal to maxTranslation, the right edge is 98, and the left edge
                // is 98 minus height * widthRatio.
                circleWidth = (bean.width - bean.startMargin - (bean.maxTranslation - bean.circleTranslation) + bean.padding).toFloat()
                circleX = circleWidth - bean.height * bean.widthRatio
            } else {
                // Measured from startMargin plus translation, so with RTL and checked (translation
                // 0) the knob sits at the start.
                circleX = (bean.startMargin + bean.circleTranslation + bean.padding).toFloat()
                circleWidth = circleX + bean.height * bean.widthRatio
            }
        } else {
            // Switch off
            if (rtl) {
                circleWidth = (bean.width - bean.startMargin - (bean.maxTranslation - bean.circleTranslation) + bean.padding).toFloat()
                // The left edge follows from the right edge, as in the LTR checked branch.
                circleX = circleWidth - bean.height * bean.widthRatio
            } else {
                circleX = (bean.startMargin + bean.circleTranslation + bean.padding).toFloat()
                circleWidth = circleX + bean.height * bean.widthRatio
            }
        }
        val diameter = bean.height
        val radius = diameter / 2f
        // Centers the knob vertically on the bar: with stroke 4, height 20 and padding 2, the knob
        // spans -6 to 14 and the bar spans 2 to 6, so both are centered at 4.
        val yAxis = (bean.strokeWidth - diameter) / 2f + bean.padding
        circleRect.set(circleX, yAxis, circleWidth, yAxis + diameter)
        val inset = bean.innerCircleInset
        innerCircleRect.set(circleRect.left + inset,
            circleRect.top + inset,
            circleRect.right - inset,
            circleRect.bottom - inset)

        // draw bar
        canvas.save()
        barPaint.color = bean.barColor
        if (!enabled) {
            barPaint.color = if (checked) bean.disabledCheckedBarColor else bean.disabledUncheckedBarColor
        }
        val sw = bean.strokeWidth
        val swHalf = sw / 2f
        // The bar is a strip one stroke thick, offset by padding, with a corner radius of half its
        // thickness.
        canvas.drawRoundRect(
            bean.padding.toFloat(),
            bean.padding.toFloat(),
            (bean.width + bean.padding).toFloat(),
            (sw + bean.padding).toFloat(), swHalf, swHalf, barPaint
        )
        canvas.restore()

        // draw circle
        canvas.save()
        canvas.scale(bean.scale, bean.scale, circleRect.centerX(), circleRect.centerY())
        circlePaint.color = bean.checkedCircleColor
        if (!enabled) {
            circlePaint.color = if (checked) bean.disabledCheckedCircleColor else bean.disabledUncheckedCircleColor
        }
        canvas.drawRoundRect(circleRect, radius, radius, circlePaint)
        canvas.restore()

        // draw inner circle
        canvas.save()
        // Uses the same scale and pivot as the knob, so the inner circle stays concentric with it.
        canvas.scale(bean.scale, bean.scale, circleRect.centerX(), circleRect.centerY())
        // The corner radius comes from innerCircleSize, independently of the inset that sizes
        // innerCircleRect.
        val innerCircleRadius = bean.innerCircleSize / 2f
        innerCirclePaint.color = bean.innerCircleColor
        if (!enabled) {
            innerCirclePaint.color = if (checked) bean.disabledCheckedInnerCircleColor else bean.disabledUncheckedInnerCircleColor
        }
        // Alpha is set after the color, because setting a color also replaces the paint's alpha;
        // the 0..1 bean value maps to 0..255.
        innerCirclePaint.alpha = (bean.innerCircleAlpha * 255).toInt()
        canvas.drawRoundRect(innerCircleRect,
            innerCircleRadius, innerCircleRadius,
            innerCirclePaint)
        canvas.restore()
    }

    override fun <T: View> startAnimation(target: T, checked: Boolean, rtl: Boolean, bean: CircleState) {
        // Slide animator
        val translation = when {
            rtl -> {
                if (checked) 0 else bean.maxTranslation
            }
            else -> {
                if (checked) bean.maxTranslation else 0
            }
        }
        val translationAnimator: ObjectAnimator = ObjectAnimator
            .ofInt(target, "circleTranslation", *intArrayOf(bean.circleTranslation, translation))
            .apply {
                duration = 383
            }

        // Inner-circle alpha animator
        val alpha = if (checked) 0f else 1f
        // Starts from the bean's current alpha, so an interrupted fade continues from where it is;
        // at 100 ms it ends well before the slide.
        val innerCircleAlphaAnimator = ObjectAnimator.ofFloat(target, "innerCircleAlpha", bean.innerCircleAlpha, alpha).apply {
            duration = 100
        }
        // The bar color switches at once here instead of being animated.
        bean.barColor = if (checked) bean.checkedBarColor else bean.uncheckedBarColor

        // A running set is stopped before the new one is built, so two sets never drive the shared
        // scale animators at the same time.
        animatorSet?.let {
            if (it.isRunning) {
                it.cancel()
                it.end()
            }
        }
        animatorSet = AnimatorSet().apply {
            setInterpolator(this@CircleSwitchAnimator.interpolator)
            // The shared scale animators are reused on every toggle, so they must be set up by
            // initAnimators first.
            play(scaleXEnlargeAnimator)
                ?.with(scaleXShrinkAnimator)
                ?.with(translationAnimator)
                ?.with(innerCircleAlphaAnimator)
            // All four animators start together; the shrink animator's start delay makes it follow
            // the enlarge.
            start()
        }
    }

    override fun applyStateImmediately(checked: Boolean, rtl: Boolean, bean: CircleState) {
        // The same RTL mirror as updateBeanState: checked is at 0 in RTL.
        bean.circleTranslation = if (checked != rtl) bean.maxTranslation else 0
        bean.innerCircleAlpha = if (checked) 0f else 1f
        bean.barColor = if (checked) bean.checkedBarColor else bean.uncheckedBarColor
    }

    /**
     * Returns the live knob rectangle, which is updated by each drawSwitch.
     */
    override fun getBounds(): RectF = circleRect

    override fun finishAnimation() {
        // Jumps a started set to its end values.
        animatorSet?.let {
            if (it.isStarted) {
                it.end()
            }
        }
    }

    /**
     * Nothing to restore; drawSwitch reassigns every paint color on each frame.
     */
    override fun reset() {
    }
}
