/*
 * Adds a press-and-release shrink effect to a CardView through a touch listener set up at
 * construction. On press it cancels any running pressAnimator and builds a new 200 ms animator
 * whose update listener gets a target scale chosen from the card's height. It also starts a view
 * ScaleAnimation from 1.0 to 0.9 about the view's center. On release or cancel it animates from
 * pressScale back to 1.0.
 */
package com.oplus.nearx.uikit.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import android.view.animation.ScaleAnimation
import androidx.cardview.widget.CardView
import ui.animation.ScaleAnimationEndListener
import ui.animation.ScaleUpdateListener

class NearScaleCardView(context: Context, attributeSet: AttributeSet?, i: Int) : CardView(
    context, attributeSet, i
) {
    /**
     * Replaced on every press; each press or release first cancels it if it is still running.
     */
    var pressAnimator: ValueAnimator? = null
    private val pressInterpolator: Interpolator = PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f)
    var pressScale = 1.0f

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    init {
        setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent?): Boolean {
                when (motionEvent?.action) {
                    // 0 is MotionEvent.ACTION_DOWN; the release branch below handles ACTION_UP (1)
                    // and ACTION_CANCEL (3).
                    0 -> {
                        pressAnimator?.let {
                            if (it.isRunning) {
                                pressAnimator?.cancel()
                            }
                        }
                        // Taller cards get a smaller pressed scale step
                        val targetScale = if (height >= 600) {
                            0.993f
                        } else if (height >= 156) {
                            0.965f
                        } else {
                            0.99f
                        }
                        // Worked case: a card 400 px tall falls in the 156 to 599 band and gets
                        // 0.965, while a 100 px card gets 0.99 and an 800 px card gets 0.993.
                        pressAnimator = ValueAnimator.ofFloat(1.0f, 0.9f).apply {
                            duration = 200
                            interpolator = pressInterpolator
                            addUpdateListener(ScaleUpdateListener(this@NearScaleCardView, targetScale))
                        }
                        val alphaAnimation = ScaleAnimation(
                            1.0f,
                            0.9f,
                            1.0f,
                            0.9f,
                            view.getWidth() / 2.0f,
                            view.getHeight() / 2.0f
                        ).apply {
                            duration = 200
                        }
                        // fillAfter keeps the shrunken scale after the 200 ms ends, so the card
                        // stays pressed until the release branch replaces the animation.
                        alphaAnimation.fillAfter = true
                        alphaAnimation.interpolator = pressInterpolator
                        alphaAnimation.setAnimationListener(ScaleAnimationEndListener(pressAnimator))
                        view.apply {
                            // Clearing first drops any half-finished scale animation so the old
                            // and new ones do not overlap.
                            clearAnimation()
                            startAnimation(alphaAnimation)
                        }
                    }
                    1, 3 -> {
                        pressAnimator?.let {
                            if (it.isRunning) {
                                pressAnimator?.cancel()
                            }
                        }
                        // Starts from pressScale, which is 1.0 as initialised, and returns to full
                        // size with the same duration and curve as the press.
                        val alphaAnimation = ScaleAnimation(
                            pressScale,
                            1.0f,
                            pressScale,
                            1.0f,
                            view.getWidth() / 2.0f,
                            view.getHeight() / 2.0f
                        ).apply {
                            duration = 200
                        }
                        alphaAnimation.fillAfter = true
                        alphaAnimation.interpolator = pressInterpolator
                        view.apply {
                            clearAnimation()
                            startAnimation(alphaAnimation)
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the card's own click and
                // long-click handling still receive it.
                return false
            }
        })
    }
}
