/*
 * Makes the holder's search icon visible when the observed animation ends, which Animator also
 * reports after a cancel.
 */
package app.edittext.style

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class SearchIconShowListener(targetView: FallbackSearchBehavior) : AnimatorListenerAdapter() {
    private val viewHolder = targetView

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        viewHolder.searchIcon.visibility = View.VISIBLE
    }
}
