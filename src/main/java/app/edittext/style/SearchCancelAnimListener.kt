/*
 * Runs the owner's closeEndRunnable when the animation ends, whether it finished normally or was
 * cancelled.
 */
package app.edittext.style

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class SearchCancelAnimListener(private val owner: DarkSearchViewController) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        owner.closeEndRunnable.run()
    }
}
