/*
 * Animator listener that tells the bottom navigation view's animatorListener, if one is set, that
 * the hide animation has ended. Its other callbacks are empty.
 */
package ui.animation

import android.animation.Animator
import com.oplus.nearx.uikit.widget.NearBottomNavigationView

class HideAnimatorListener(val navView: NearBottomNavigationView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        val k = navView.animatorListener
        k?.onAnimationHide() ?: Unit
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
