package app.edittext.style

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Runs the holder's runnables when the animation starts and ends, and hides the faded search
 * field, the cancel button and its divider when it ends.
 */
internal class CancelHideListener @JvmOverloads constructor(
    viewHolder: FallbackSearchBehavior
) : AnimatorListenerAdapter() {
    private val viewHolder: FallbackSearchBehavior

    init {
        this.viewHolder = viewHolder
    }

    /**
     * Runs the holder's open-start runnable on every start, including restarts.
     */
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        this.viewHolder.openStartRunnable.run()
    }

    /**
     * GONE, not INVISIBLE, so the cancel button and divider give up their layout space before
     * closeEndRunnable runs.
     */
    override fun onAnimationEnd(animation: Animator) { // Hide cancel.
        super.onAnimationEnd(animation)
        this.viewHolder.mSearchView.visibility = View.GONE
        this.viewHolder.cancelButton.visibility = View.GONE
        this.viewHolder.mCancelDivider.visibility = View.GONE
        this.viewHolder.closeEndRunnable.run()
    }
}
