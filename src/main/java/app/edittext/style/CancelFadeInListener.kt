package app.edittext.style

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Runs the expand start step of a ThemedSearchView as the cancel button fades in, and the
 * open-finished step when it is shown.
 */
class CancelFadeInListener(val host: ThemedSearchView) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // Runs when the fade-in begins, not when it finishes.
        host.closeStartRunnable.run()
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // onAnimationEnd also follows a cancel, so this runs even when the fade-in is cut short.
        host.openFinishedRunnable.run()
    }
}
