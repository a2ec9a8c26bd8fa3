/*
 * Runs the holder's closeStartRunnable when the animation starts and its openFinishedRunnable when
 * it ends, so the search steps follow the animation.
 */
package app.edittext.style

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ExpandAnimatorListener(private val viewHolder: AnimatedSearchView) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        viewHolder.closeStartRunnable.run()
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        viewHolder.openFinishedRunnable.run()
    }

}
