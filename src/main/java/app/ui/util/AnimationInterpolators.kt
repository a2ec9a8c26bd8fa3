/*
 * Holds one FastOutSlowInInterpolator, built when the object first initializes, for callers to
 * share as INTERPOLATOR.
 */
package app.ui.util

import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

object AnimationInterpolators {
    init {
        LinearInterpolator()
    }

    /**
     * It keeps no per-animation state, so one instance serves every animation that uses it.
     */
    val INTERPOLATOR: Interpolator = FastOutSlowInInterpolator()

    init {
        FastOutLinearInInterpolator()
        LinearOutSlowInInterpolator()
        DecelerateInterpolator()
    }
}
