/*
 * Animates a loading indicator on a switch by driving the named float properties circleScale,
 * loadingScale, loadingAlpha and loadingRotation on the target view through ObjectAnimator
 * setters. The show set shrinks the circle while the loading icon grows, fades in and spins; the
 * hide set fades the icon out and grows the circle back. drawDecoration paints the icon from a
 * DrawableSpec, scaled and rotated about the circle's centre.
 */
package app.edittext.style

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.RectF
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import app.res.AnimResIds
import app.util.LogMessageBuilder

/**
 * Both sets are built once in attachView and reused. setSpec only starts the show set.
 */
class LoadingSwitchRenderer : SearchDecoration {
    /**
     * The sets are created empty with the object. attachView must run before setSpec, and each
     * further attachView call adds more animators to the same sets.
     */
    val showAnimator = AnimatorSet()
    val hideAnimator = AnimatorSet()

    override fun <T : View> attachView(target: T) {
        val interpolatorShow = PathInterpolator(0.3f, 0f, 0.1f, 1f)
        
        // 显示动画
        val circleScaleAnimator = LogMessageBuilder.createFloatAnimator(
            target,
            "circleScale",
            floatArrayOf(1.0f, 0.0f),
            "circleScaleAnimator",
            interpolatorShow,
            433
        )
        
        val loadingScaleAnimator = LogMessageBuilder.createFloatAnimator(
            target,
            "loadingScale",
            floatArrayOf(0.5f, 1.0f),
            "loadingScaleAnimator",
            interpolatorShow,
            550
        )
        
        val loadingAlphaAnimator = LogMessageBuilder.createFloatAnimator(
            target,
            "loadingAlpha",
            floatArrayOf(0.0f, 1.0f),
            "loadingAlphaAnimator",
            interpolatorShow,
            550
        )
        
        // The rotation repeats forever at one linear turn per 800 ms. Because it belongs to
        // showAnimator, the show set never ends on its own and runs until it is cancelled.
        val loadingRotationAnimator = ObjectAnimator.ofFloat(target, "loadingRotation", 0f, 360f).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 800
            interpolator = LinearInterpolator()
        }
        
        // All four animators start at the same moment.
        showAnimator.play(circleScaleAnimator)
            .with(loadingAlphaAnimator)
            .with(loadingScaleAnimator)
            .with(loadingRotationAnimator)

        // 隐藏动画
        val interpolatorHide = PathInterpolator(0.3f, 0f, 0.1f, 1f)
        
        val hideLoadingAlphaAnimator = LogMessageBuilder.createFloatAnimator(
            target,
            "loadingAlpha",
            floatArrayOf(1.0f, 0.0f),
            "loadingAlphaAnimator",
            interpolatorHide,
            100
        )
        
        // The circle starts growing 50 ms in and finishes at 250 ms (50 + 200), while the loading
        // alpha animator is built with 100.
        val hideCircleScaleAnimator = ObjectAnimator.ofFloat(target, "circleScale", 0f, 1f).apply {
            interpolator = interpolatorHide
            startDelay = 50
            duration = 200
        }
        
        hideAnimator.play(hideLoadingAlphaAnimator).with(hideCircleScaleAnimator)
    }

    override fun setSpec(bean: DrawableSpec) {
        // The hide set is cancelled first so the two sets do not drive loadingAlpha and
        // circleScale at the same time. The bean argument is not used.
        if (hideAnimator.isRunning) {
            hideAnimator.cancel()
        }
        showAnimator.start()
    }

    override fun getLayoutType(): Int {
        return AnimResIds.NearLoadingSwitchStyleTheme1
    }

    override fun drawDecoration(
        canvas: Canvas,
        bean: DrawableSpec,
        circleRectF: RectF
    ) {
        // save and restore bracket the scale and rotate so neither leaks into later drawing on the
        // canvas; both transforms pivot on the circle's centre.
        canvas.save()
        canvas.scale(bean.scale, bean.scale, circleRectF.centerX(), circleRectF.centerY())
        canvas.rotate(bean.rotation, circleRectF.centerX(), circleRectF.centerY())

        val icon = bean.icon
        icon?.setBounds(circleRectF.left.toInt(), circleRectF.top.toInt(), circleRectF.right.toInt(), circleRectF.bottom.toInt())
        // Maps the 0–1 alpha to 0–255, truncating: 0.5 gives 127. A null icon draws nothing, but
        // save and restore still stay balanced.
        icon?.alpha = (bean.alpha * 255).toInt()
        icon?.draw(canvas)

        canvas.restore()
    }
}
