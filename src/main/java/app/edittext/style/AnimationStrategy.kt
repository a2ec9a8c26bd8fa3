package app.edittext.style

import android.graphics.Canvas
import android.graphics.RectF
import android.view.View

/**
 * Callers pass the same expanding and running flags and CircleState to each step of a transition.
 */
internal interface AnimationStrategy {
    fun <T : View> prepare(view: T)
    fun cancel()

    fun setupTransition(expanding: Boolean, view: View, boundsManager: CircleState)
    fun drawTransition(
        canvas: Canvas,
        expanding: Boolean,
        running: Boolean,
        showZoom: Boolean,
        boundsManager: CircleState
    )
    fun <T : View> animateTransition(view: T, expanding: Boolean, running: Boolean, boundsManager: CircleState)
    fun setState(running: Boolean, boundsManager: CircleState)
    fun getBounds(): RectF
    fun finish()
}
