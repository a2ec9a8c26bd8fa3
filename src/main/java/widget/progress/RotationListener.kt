package widget.progress

import android.animation.ValueAnimator

/**
 * Updater that keeps the drawable rotating over time.
 */
class RotationListener(val drawable: SpinnerDrawable) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Six degrees per frame, wrapped into 0..360 so the sweep formula stays in range.
        drawable.startAngle = (drawable.startAngle + 6).rem(360).toFloat()
        drawable.invalidateSelf()
    }
}
