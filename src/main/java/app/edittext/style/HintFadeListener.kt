/*
 * When an animation ends, sets the owner's hint view to GONE so the faded-out hint no longer takes
 * layout space.
 */
package app.edittext.style

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Hides the hint once the animation ends.
 */
class HintFadeListener(private val owner: FallbackSearchBehavior) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // This runs only on end, so the hint still occupies its space while it fades.
        owner.hintTextView.visibility = View.GONE
    }
}
