/*
 * Handles the end of the search field's fade-in during the animated open. It removes the hint
 * label from layout and runs openFinishedRunnable.
 */
package app.edittext.style

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class SearchHideListener(
    val searchView: DarkSearchViewController,
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        searchView.hintTextView.visibility = View.GONE
        searchView.openFinishedRunnable.run()
    }
}
