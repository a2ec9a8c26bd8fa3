/*
 * Starts the given ValueAnimator, if there is one, when the view animation it listens to starts.
 */
package ui.animation

import android.animation.ValueAnimator
import android.view.animation.Animation
import app.selector.widget.AnimationListenerAdapter

class ScaleAnimationEndListener(val animator: ValueAnimator?) : AnimationListenerAdapter() {
    override fun onAnimationStart(animation: Animation) {
        animator?.start()
    }
}
