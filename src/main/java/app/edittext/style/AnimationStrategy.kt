/*
 * Declares the steps a switch renderer provides: setting up animators on a view, updating and
 * drawing state with checked, enabled and RTL flags, animated or immediate state changes, bounds,
 * and finishing or resetting animations.
 */
package app.edittext.style

import android.graphics.Canvas
import android.graphics.RectF
import android.view.View

/**
 * Draws and animates a switch. Callers pass the same CircleState to each step.
 */
interface AnimationStrategy {
    fun <T : View> initAnimators(view: T)
    fun reset()

    fun updateBeanState(checked: Boolean, view: View, bean: CircleState)
    fun drawSwitch(
        canvas: Canvas,
        checked: Boolean,
        enabled: Boolean,
        rtl: Boolean,
        bean: CircleState
    )
    fun <T : View> startAnimation(target: T, checked: Boolean, rtl: Boolean, bean: CircleState)
    fun applyStateImmediately(checked: Boolean, rtl: Boolean, bean: CircleState)
    fun getBounds(): RectF
    fun finishAnimation()
}
