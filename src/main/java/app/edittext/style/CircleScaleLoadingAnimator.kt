/*
 * Animates a view's circleScale, loadingScale, loadingAlpha and loadingRotation properties and
 * draws a spec's icon to match. attachView must be called first: it fills the entry set (circle
 * shrinks while the icon grows, fades in and spins) and the exit set (icon fades out, circle grows
 * back). setSpec then starts the entry set, and drawDecoration reads the current scale, rotation
 * and alpha from the DrawableSpec it is handed.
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

internal class CircleScaleLoadingAnimator : SearchDecoration {

    private val enterSet: AnimatorSet = AnimatorSet()

    private val exitSet: AnimatorSet = AnimatorSet()

    @SuppressLint("NewApi")
    override fun <T : View> attachView(target: T) {
        // Same easing curve for all eased animators: a cubic Bézier with control points (0.3, 0)
        // and (0.1, 1).
        val pathInterpolator = PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f)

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

        val loadingAlphaAnim: ObjectAnimator = ObjectAnimator.ofFloat(
            target, "loadingAlpha", *floatArrayOf(
                0f,
                1f
            )
        ).apply {
            interpolator = pathInterpolator
            duration = 550
        }

        val loadingRotationAnim = ObjectAnimator.ofFloat(
            target, "loadingRotation", *floatArrayOf(
                0f,
                360f
            )
        ).apply {
            // Repeats without end at a constant rate, one full turn per 800 ms.
            repeatCount = ObjectAnimator.INFINITE
            duration = 800
            interpolator = LinearInterpolator()
        }

        enterSet.play(circleScaleAnim).with(loadingAlphaAnim).with(loadingScaleAnim)
            .with(loadingRotationAnim)

        val exitInterpolator = PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f)

        // Exit fade lasts 100 ms and starts from full opacity, not from whatever value
        // loadingAlpha currently has.
        val loadingDisAlphaAnim: ObjectAnimator = ObjectAnimator.ofFloat(
            target, "loadingAlpha", *floatArrayOf(1f, 0f)
        ).apply {
            interpolator = exitInterpolator
            duration = 100
        }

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
     * Ignores its argument; an exit still running is cancelled so it stops animating the same
     * properties the entry set is about to drive.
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
        // Scaling and rotating about the rect's centre keep the icon centred; restore() below
        // undoes both for later drawing.
        canvas.scale(scale, scale, circleRectF.centerX(), circleRectF.centerY())
        canvas.rotate(bean.rotation, circleRectF.centerX(), circleRectF.centerY())
        bean.icon?.setBounds(
            circleRectF.left.toInt(),
            circleRectF.top.toInt(),
            circleRectF.right.toInt(),
            circleRectF.bottom.toInt()
        )

        bean.icon?.alpha = (bean.alpha * 255).toInt()

        bean.icon?.draw(canvas)
        canvas.restore()
    }

}
