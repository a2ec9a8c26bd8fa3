/*
 * Drives a loading decoration through four animated properties: attachView binds animators to the
 * target's circleScale, loadingScale, loadingAlpha and loadingRotation setters, setSpec starts the
 * entry set, and drawDecoration paints a DrawableSpec's icon with its scale, rotation and alpha.
 * The two AnimatorSet fields are the only state kept between calls, and both stay empty until
 * attachView has run, so it must come before setSpec.
 */
package app.edittext.style

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.RectF
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import app.res.AnimResIds

/**
 * A class extends [SearchDecoration] and provide loading animation with loading circle
 */
internal class CircleScaleLoadingAltAnimator : SearchDecoration {

    /**
     * Runs every entry animator at once; the endlessly repeating rotation keeps this set from
     * ending by itself.
     */
    private val enterSet: AnimatorSet = AnimatorSet()

    private val exitSet: AnimatorSet = AnimatorSet()

    @SuppressLint("NewApi")
    override fun <T : View> attachView(target: T) {
        val pathInterpolator = PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f)

        // ObjectAnimator looks up setCircleScale(Float) on the target by name; the circle shrinks
        // from 1 to 0 in 433 ms, ahead of the 550 ms icon animators.
        val circleScaleAnim: ObjectAnimator = ObjectAnimator.ofFloat(
            target, "circleScale", *floatArrayOf(1f, 0f)
        ).apply {
            interpolator = pathInterpolator
            duration = 433
        }

        val loadingScaleAnim: ObjectAnimator = ObjectAnimator.ofFloat(
            target, "loadingScale", *floatArrayOf(
                0.5f,
                1f
            )
        ).apply {
            interpolator = pathInterpolator
            duration = 550
        }

        val loadingAlphaAnim: ObjectAnimator = ObjectAnimator.ofFloat(target, "loadingAlpha", *floatArrayOf(
            0f,
            1f
        )).apply {
            interpolator = pathInterpolator
            duration = 550
        }


        val loadingRotationAnim = ObjectAnimator.ofFloat(
            target, "loadingRotation", *floatArrayOf(
                0f,
                360f
            )
        ).apply {
            repeatCount = ObjectAnimator.INFINITE
            duration = 800
            interpolator = LinearInterpolator()
        }

        enterSet.play(circleScaleAnim).with(loadingAlphaAnim).with(loadingScaleAnim)
            .with(loadingRotationAnim)

        val exitInterpolator = PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f)

        val loadingDisAlphaAnim: ObjectAnimator = ObjectAnimator.ofFloat(
            target, "loadingAlpha", *floatArrayOf(1f, 0f)
        ).apply {
            interpolator = exitInterpolator
            duration = 100
        }

        // Regrows the circle from 0 to 1 between 50 ms and 250 ms, overlapping the last 50 ms of
        // the 100 ms fade.
        val exitAnim = ObjectAnimator.ofFloat(
            target, "circleScale", *floatArrayOf(
                0f,
                1f
            )
        ).apply {
            interpolator = exitInterpolator
            startDelay = 50
            duration = 200
        }

        exitSet.play(loadingDisAlphaAnim).with(exitAnim)

    }

    /**
     * The spec is not read; cancelling a running exit first keeps two sets from writing
     * loadingAlpha and circleScale at the same time.
     */
    override fun setSpec(bean: DrawableSpec) {
        if (exitSet.isRunning) {
            exitSet.cancel()
        }
        enterSet.start()
    }


    override fun getLayoutType(): Int {
        return AnimResIds.NearLoadingSwitchStyleTheme1
    }

    override fun drawDecoration(canvas: Canvas, bean: DrawableSpec, circleRectF: RectF) {
        canvas.save()
        val scale = bean.scale
        canvas.scale(scale, scale, circleRectF.centerX(), circleRectF.centerY())
        canvas.rotate(bean.rotation, circleRectF.centerX(), circleRectF.centerY())
        bean.icon?.setBounds(
            circleRectF.left.toInt(),
            circleRectF.top.toInt(),
            circleRectF.right.toInt(),
            circleRectF.bottom.toInt()
        )

        // Maps alpha 0..1 onto 0..255 with truncation, so 0.5 becomes 127.
        bean.icon?.alpha = (bean.alpha * 255).toInt()

        bean.icon?.draw(canvas)
        canvas.restore()
    }

}
