/*
 * Advances a DarkSearchStyle progress cycle each time its animator repeats. It finishes the cycle
 * at fraction 1, then carries the current values into the previous ones. A pending phase switch
 * then restarts the animator with a new duration; otherwise the cycle count grows.
 */
package widget.progress

import android.animation.Animator

/**
 * Listener on the drawable progress animation.
 */
class ProgressAnimatorListener(val drawable: DarkSearchStyle, val state: DarkSearchStyle.ProgressState):
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
        DarkSearchStyle.updateProgress(drawable, 1f, state, true)

        // The finished cycle's values become the baseline the next cycle animates from.
        state.previousStart = state.currentStart
        state.previousSweep = state.currentSweep
        state.previousOffset = state.currentOffset

        // A pending phase switch restarts the animation with a new duration.
        if (drawable.phaseSwitch) {
            drawable.phaseSwitch = false
            animator.cancel()
            animator.duration = 1332L
            animator.start()
        } else {
            drawable.cycles += 1f
        }
      }

    override fun onAnimationStart(animation: Animator) {
        drawable.cycles = 0f
      }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}
}
