package app.edittext.style

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Starts the close animation. openStartRunnable runs as soon as the search field begins to fade
 * out, and the faded field is GONE at the end.
 */
class SearchShowListener(val searchView: DarkSearchViewController) :
    AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        searchView.openStartRunnable.run()
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        searchView.mSearchView.visibility = View.GONE
    }
}
