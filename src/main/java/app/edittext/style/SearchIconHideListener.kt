/*
 * Runs the owner's closeStartRunnable as the animation starts. At the end it makes the owner's
 * search icon INVISIBLE, so the icon keeps its layout space.
 */
package app.edittext.style

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class SearchIconHideListener(private val owner: DarkSearchViewController) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        owner.closeStartRunnable.run()
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        owner.searchIcon.visibility = View.INVISIBLE
    }
}
