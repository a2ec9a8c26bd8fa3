package app.edittext.style

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class CancelFadeOutListener(val host: ThemedSearchView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // The faded field and both views are hidden before the host's end callback runs, so that
        // callback sees them gone.
        host.mSearchView.visibility = View.GONE
        host.cancelButton.visibility = View.GONE
        host.mCancelDivider.visibility = View.GONE

        host.closeEndRunnable.run()
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        host.openStartRunnable.run()
    }

}
