package widget.progress

import android.animation.ValueAnimator

/**
 * An animator update listener which updates the state of the progressbar
 * on each animation step.
 */
class ProgressUpdateListener(
    val drawable: DarkSearchStyle,
    val state: DarkSearchStyle.ProgressState
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Pushes the current animated fraction into the shared state as a non-final step, then
        // redraws.
        DarkSearchStyle.updateProgress(drawable, animation.animatedValue as Float, state,
            false
        )
        drawable.invalidateSelf()
    }
}
