/*
 * Copies each animated value into the card's pressScale, capped at maxScale. Values below the cap
 * pass through unchanged.
 */
package ui.animation

import android.animation.ValueAnimator
import com.oplus.nearx.uikit.widget.NearScaleCardView

class ScaleUpdateListener(val cardView: NearScaleCardView, val maxScale: Float) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        cardView.pressScale = animator.animatedValue as Float
        if (cardView.pressScale >= maxScale) cardView.pressScale = maxScale
    }
}
