/*
 * Supplies empty end and repeat callbacks, leaving subclasses to implement onAnimationStart and
 * override the rest only when needed.
 */
package app.selector.widget

import android.view.animation.Animation

abstract class AnimationListenerAdapter : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation?) {}
}
