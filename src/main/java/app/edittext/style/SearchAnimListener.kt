/*
 * Forwards animation start and end to two runnables held by the owner.
 */
package app.edittext.style

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Runs the owner's callbacks when the animation starts and ends.
 */
class SearchAnimListener(private val owner: FallbackSearchBehavior) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // The end of the animation triggers the owner's open-finished callback.
        owner.openFinishedRunnable.run()
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // The start of the animation triggers the owner's close-start callback, not an open-start
        // one.
        owner.closeStartRunnable.run()
    }
}
