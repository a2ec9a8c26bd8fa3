/*
 * Animates only the loading icon, leaving circleScale untouched: attachView builds an entry set
 * that fades it in, grows it from half to full size over 550 ms and spins it, and an exit set that
 * fades it out in 100 ms. setSpec starts the entry set, so attachView has to run first, and
 * drawDecoration paints the DrawableSpec icon with its scale, rotation and alpha.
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

internal class LoadingFadeAnimator : SearchDecoration {

    private val enterSet: AnimatorSet = AnimatorSet()

    private val exitSet: AnimatorSet = AnimatorSet()

    @SuppressLint("NewApi")
    override fun <T : View> attachView(target: T) {
        val pathInterpolator = PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f)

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
            target, "loadingRotation", 0f, 360f).apply {
            repeatCount = ObjectAnimator.INFINITE
            duration = 800
            interpolator = LinearInterpolator()
        }

        // All three start together; the infinite rotation means the set keeps running until
        // cancelled.
        enterSet.play(loadingAlphaAnim)?.with(loadingScaleAnim)?.with(loadingRotationAnim)

        val exitInterpolator = PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f)

        val loadingDisAlphaAnim: ObjectAnimator = ObjectAnimator.ofFloat(
            target, "loadingAlpha", *floatArrayOf(1f, 0f)
        ).apply {
            interpolator = exitInterpolator
            duration = 100
        }

        exitSet.play(loadingDisAlphaAnim)

    }

    /**
     * The spec is not read here; a running exit fade is cancelled so it does not fight the entry
     * fade over loadingAlpha.
     */
    override fun setSpec(bean: DrawableSpec) {
        if (exitSet.isRunning) {
            exitSet.cancel()
        }
        enterSet.start()
    }


    /**
     * Differs from the circle-scaling animators, which return the Theme1 id.
     */
    override fun getLayoutType(): Int {
        return AnimResIds.NearLoadingSwitchStyleTheme2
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

        // Converts 0..1 alpha to 0..255 by truncation; an alpha of 1 gives 255 and 0.2 gives 51.
        bean.icon?.alpha = (bean.alpha * 255).toInt()

        bean.icon?.draw(canvas)
        canvas.restore()
    }

}
