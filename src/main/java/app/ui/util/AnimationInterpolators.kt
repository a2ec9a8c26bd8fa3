package app.ui.util

import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

object AnimationInterpolators {
    /**
     * Initialisers run top to bottom: this block, then INTERPOLATOR, then the second block.
     */
    init {
        LinearInterpolator()
    }

    val INTERPOLATOR: Interpolator = k.m.a.a.b_2()

    init {
        k.m.a.a.a()
        k.m.a.a.c()
        DecelerateInterpolator()
    }
}
