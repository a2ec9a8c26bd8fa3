/*
 * Applies each frame of an animator to an InnerButton and then invalidates the button so that the
 * new values are drawn. The animator must carry all four named holders, because a missing one
 * gives null and the Float cast throws.
 */
package app.res.edittext.style

import android.animation.ValueAnimator
import com.oplus.nearx.uikit.internal.widget.InnerButton

/**
 * Copies a press or restore frame (brightness, insets, text scale) into the button and redraws.
 */
class ExpandAnimatorUpdateListener(private val button: InnerButton) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        button.brightnessValue = animation.getAnimatedValue("brightnessHolder") as Float
        val y = animation.getAnimatedValue("narrowHolderY") as Float
        val x = animation.getAnimatedValue("narrowHolderX") as Float
        button.fontScale = animation.getAnimatedValue("narrowHolderFont") as Float
        // Adding 0.5 before toInt rounds a non-negative inset to the nearest pixel, so 2.6 becomes
        // 3 instead of 2.
        button.expandY = (y + 0.5).toInt()
        button.expandX = (x + 0.5).toInt()
        button.invalidate()
    }
}
