/*
 * Draws and animates a pill-shaped switch on a canvas: a rounded outer bar, a rounded circle and
 * an inset inner shape, all placed from fields of a CircleState. updateBeanState or
 * applyStateImmediately write the resting values for a state, and startAnimation drives the
 * target's circleScaleX, circleTranslation, innerCircleAlpha and barColor properties toward them
 * while drawSwitch reads the bean each frame. initAnimators must run before startAnimation,
 * because the lateinit scale animators are reused by every set built later.
 */
package app.edittext.style

import android.animation.Animator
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

open class CircleAnimationStrategy : AnimationStrategy {
    private lateinit var interpolator: Interpolator
    private lateinit var scaleXEnlargeAnimator: Animator
    private lateinit var scaleXShrinkAnimator: Animator
    private var animatorSet: AnimatorSet? = null


    private val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val innerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Rebuilt on every drawSwitch; getBounds returns this same instance, so callers see the bounds
     * of the latest draw.
     */
    private val circleRect = RectF()
    private val innerRect = RectF()

    override fun <T : View> initAnimators(
        target: T
    ) {
        interpolator = PathInterpolator(0.3f, 0f, 0.1f, 1f)
        // ObjectAnimator applies these values through a setCircleScaleX setter that the target
        // type has to provide.
        scaleXEnlargeAnimator = ObjectAnimator.ofFloat(target, "circleScaleX", 1.0f, 1.3f)
        scaleXEnlargeAnimator.duration = 133L
        scaleXShrinkAnimator = ObjectAnimator.ofFloat(target, "circleScaleX", 1.3f, 1.0f)
        // The shrink starts as the enlarge ends at 133ms and runs 250ms, so the pulse ends at
        // 383ms, the same length as the translation in startAnimation.
        scaleXShrinkAnimator.startDelay = 133L
        scaleXShrinkAnimator.duration = 250L
    }

    override fun updateBeanState(
        isExpand: Boolean,
        view: View,
        bean: CircleState
    ) {
        // The end value flips with layout direction: with bean.t = 40, LTR expanded stores 40 and
        // RTL expanded stores 0.
        val rtl = LayoutUtil.isRtl(view)
        if (rtl) {
            bean.s = if (!isExpand) bean.t else 0
        } else {
            bean.s = if (isExpand) bean.t else 0
        }
        bean.w = if (!isExpand) 1.0f else 0f
        bean.x = if (isExpand) bean.c else bean.d
    }

    override fun drawSwitch(
        canvas: Canvas,
        isExpand: Boolean,
        isOpenAnimation: Boolean,
        isRtl: Boolean,
        bean: CircleState
    ) {
        val circleRight: Float
        val circleLeft: Float

        // Expanded LTR and collapsed RTL anchor the circle from the bar's right edge, and the
        // other two cases from its left. With a = 100, q = 4, t = s = 40, r = 2, e = 20 and u = 1,
        // the right edge is 98 and the left edge 78.
        if (isExpand) {
            if (!isRtl) {
                circleRight = (bean.a - bean.q - (bean.t - bean.s) + bean.r).toFloat()
                circleLeft = circleRight - bean.e * bean.u
            } else {
                circleLeft = (bean.s + bean.q + bean.r).toFloat()
                circleRight = circleLeft + (bean.e * bean.u)
            }
        } else {
            if (isRtl) {
                circleRight = (bean.a - bean.q - (bean.t - bean.s) + bean.r).toFloat()
                circleLeft = circleRight - (bean.e * bean.u)
            } else {
                circleLeft = (bean.s + bean.q + bean.r).toFloat()
                circleRight = circleLeft + (bean.e * bean.u)
            }
        }
        // Centres the circle vertically: with b = 30, e = 20 and r = 2 the top is 7 and the bottom
        // 27.
        val circleTop = ((bean.b - bean.e) / 2f) + bean.r
        circleRect.set(circleLeft, circleTop, circleRight, circleTop + bean.e)
        val innerLeft = circleRect.left + bean.f
        val innerRight = circleRect.right - bean.f
        val innerTop = circleRect.top + bean.f
        val innerBottom = circleRect.bottom - bean.f
        innerRect.set(innerLeft, innerTop, innerRight, innerBottom)
        canvas.save()
        outerPaint.color = bean.x
        // While an open animation runs, the animated colour in bean.x is used; otherwise the fixed
        // colour for the current state replaces it.
        if (!isOpenAnimation) {
            outerPaint.color = if (isExpand) bean.l else bean.k
        }
        val rx = bean.b / 2f
        val ry = bean.b / 2f

        canvas.drawRoundRect(bean.r.toFloat(), bean.r.toFloat(), (bean.a + bean.r).toFloat(), (bean.b + bean.r).toFloat(), rx, ry, outerPaint)

        canvas.restore()

        // Each scale sits between save and restore, so it applies only to the shape drawn there.
        canvas.save()
        canvas.scale(
            bean.v,
            bean.v,
            circleRect.centerX(),
            circleRect.centerY()
        )
        circlePaint.color = bean.g
        if (!isOpenAnimation) {
            circlePaint.color = if (isExpand) bean.p else bean.o
        }
        canvas.drawRoundRect(
            circleRect, bean.e / 2.0f, bean.e / 2.0f, circlePaint
        )
        canvas.restore()

        canvas.save()

        canvas.scale(
            bean.v,
            bean.v,
            circleRect.centerX(),
            circleRect.centerY()
        )

        val radius = bean.i / 2f
        innerPaint.color = bean.j
        if (!isOpenAnimation) {
            innerPaint.color = if (isExpand) bean.n else bean.m
        }
        // Alpha is set after the colour because Paint.setColor also overwrites alpha; swapping the
        // two lines would lose the fade.
        innerPaint.alpha = (255 * bean.w).toInt()
        canvas.drawRoundRect(innerRect, radius, radius, innerPaint)

        canvas.restore()
    }

    override fun <T : View> startAnimation(
        target: T,
        isExpand: Boolean,
        isRtl: Boolean,
        bean: CircleState
    ) {
        val translateLeft: Int = if (isRtl) {
            if (!isExpand) bean.t else  0
        } else {
            if (isExpand) bean.t else 0
        }

        val translateAnimation = ObjectAnimator.ofInt(
            target,
            "circleTranslation",
            bean.s,
            translateLeft
        )
        translateAnimation.duration = 383L

        val floatValue = if (isExpand) 0.0f else 1.0f
         val innerCircleAlpha = ObjectAnimator.ofFloat(
             target,
            "innerCircleAlpha",
            bean.w,
            floatValue
        )
        innerCircleAlpha.duration = 100L

        val color = if (isExpand) bean.c else bean.d
        val colorAnimation = ObjectAnimator.ofInt(
            target,
            "barColor",
            bean.x,
            color
        )
        // ArgbEvaluator blends each channel on its own; plain int interpolation of the packed
        // value would pass through unrelated colours.
        colorAnimation.setEvaluator(ArgbEvaluator())
        colorAnimation.duration = 450L

        // A set that is still running is stopped, so two sets never drive the same properties at
        // once.
        if (animatorSet != null && animatorSet!!.isRunning) {
            animatorSet?.cancel()
            animatorSet?.end()
        }
        animatorSet = AnimatorSet()
        animatorSet?.interpolator = interpolator
        animatorSet?.play(scaleXEnlargeAnimator)
            ?.with(scaleXShrinkAnimator)
            ?.with(translateAnimation)
            ?.with(innerCircleAlpha)
            ?.with(colorAnimation)
        animatorSet?.start()
    }

    override fun applyStateImmediately(isExpand: Boolean, isRtl: Boolean, bean: CircleState) {
        // Gives the same end values as updateBeanState without animating. isExpand != isRtl picks
        // bean.t, so expanded RTL resolves to 0.
        bean.s = if (isExpand != isRtl) bean.t else 0
        bean.w = if (isExpand) 0f else 1.0f
        bean.x = if (isExpand) bean.c else bean.d
    }

    override fun getBounds(): RectF {
        return circleRect
    }

    /**
     * end() jumps each child animator to its final value instead of leaving the switch mid-way.
     */
    override fun finishAnimation() {
        animatorSet?.run {
            if (isStarted) {
                end()
            }
        }
    }

    override fun reset() {

    }
}
