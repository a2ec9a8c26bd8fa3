package app.edittext.style

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Runs the open-start step at the start; at the end it hides the faded search field, the cancel
 * button and divider and then runs close-end.
 */
class CancelAnimatorListener(private val viewHolder: AnimatedSearchView) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        viewHolder.openStartRunnable.run()
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        viewHolder.mSearchView.visibility = View.GONE
        viewHolder.cancelButton.visibility = View.GONE
        viewHolder.mCancelDivider.visibility = View.GONE
        viewHolder.closeEndRunnable.run()
    }

}
