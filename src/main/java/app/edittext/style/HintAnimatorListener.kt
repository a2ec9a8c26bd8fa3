/*
 * Hides the holder's hint text view only once the animation ends, leaving it visible while the
 * animation plays.
 */
package app.edittext.style

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HintAnimatorListener(private val viewHolder: AnimatedSearchView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        viewHolder.hintTextView.visibility = View.GONE
    }

}
