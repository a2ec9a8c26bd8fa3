package app.edittext.style

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Removes the faded-out hint of a ThemedSearchView from the layout.
 */
class HintFadeOutListener(val host: ThemedSearchView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // GONE rather than INVISIBLE, so the hidden hint stops taking layout room.
        host.hintTextView.visibility = View.GONE
    }
}
