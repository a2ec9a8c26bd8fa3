package app.edittext.style

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Makes the search icon visible once the collapse animation started in switchModeAnimated(0) has
 * finished.
 */
internal class SearchViewShowListener(private val owner: AnimatedSearchView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        owner.searchIcon.visibility = View.VISIBLE
    }
}
