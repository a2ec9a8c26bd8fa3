package app.edittext.style

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Leaves the search icon of a ThemedSearchView shown once it has faded in.
 */
class IconFadeInListener(val host: ThemedSearchView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Animator also calls onAnimationEnd after a cancel, so the icon ends up shown either way.
        host.searchIcon.visibility = View.VISIBLE
    }
}
