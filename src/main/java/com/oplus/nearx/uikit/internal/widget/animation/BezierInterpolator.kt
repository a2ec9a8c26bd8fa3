/*
 * Maps animation progress through a cubic Bézier easing curve. getInterpolation first solves x(t)
 * = input for the curve parameter t, using Newton steps and falling back to bisection, then
 * returns y(t) at that t. With snapEnabled, once an output goes above 1 it is pinned to 1 on later
 * calls until input comes back near 0 or 1, so reachedEnd is state carried between calls on one
 * instance.
 */
package com.oplus.nearx.uikit.internal.widget.animation

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import app.ui.kit.common.widget.animation.curve.CubicBezier
import kotlin.math.abs

class BezierInterpolator : Interpolator {
    private var curve: CubicBezier
    /**
     * Set once an output above 1 has been pinned. It is cleared only when input falls outside
     * [lowerLimit, upperLimit].
     */
    private var reachedEnd: Boolean = false
    /**
     * Tolerance on |x(t) - input| for both solvers.
     */
    private val epsilon = 1.0 / 16000.0
    private val snapThreshold = 1f
    private val upperLimit = 0.9999f
    private val lowerLimit = 0.0001f
    var snapEnabled = true // 是否默认启用 snap

    constructor(context: Context, attrs: AttributeSet) {
        val resources = context.resources
        val theme = context.theme
        // Both control points lie on the diagonal, so y(t) equals x(t) and the output follows the
        // input.
        curve = CubicBezier(0.5f.toDouble(), 0.5f.toDouble(), 0.7f.toDouble(), 0.7f.toDouble())
    }

    constructor(x1: Double, y1: Double, x2: Double, y2: Double, snapEnabled: Boolean) {
        this.snapEnabled = snapEnabled
        curve = CubicBezier(x1, y1, x2, y2)
    }

    override fun getInterpolation(input: Float): Float {
        val curve = curve
        val inputDouble = input.toDouble()
        var solveTime = inputDouble
        var converged = false

        // Newton-Raphson on x(t), at most 8 steps
        var i = 0
        while (i < 8) {
            val residual = ((curve.ax * solveTime + curve.bx) * solveTime + curve.cx) * solveTime - inputDouble
            if (abs(residual) < epsilon) {
                converged = true
                break
            }
            // This is dx/dt = 3·ax·t² + 2·bx·t + cx. A near-flat slope would make the Newton step
            // blow up, so the loop stops and bisection takes over.
            val slope = (curve.bx * 2.0 + curve.ax * 3.0 * solveTime) * solveTime + curve.cx
            if (abs(slope) < 1e-6) {
                break
            }
            solveTime -= residual / slope
            i++
        }

        // Fall back to bisection on [0, 1]
        if (!converged) {
            solveTime = when {
                // Inputs outside [0, 1] clamp t to that end of the curve.
                inputDouble < 0.0 -> 0.0
                inputDouble > 1.0 -> 1.0
                else -> {
                    var low = 0.0
                    var high = 1.0
                    var mid = inputDouble
                    while (low < high) {
                        val x = ((curve.ax * mid + curve.bx) * mid + curve.cx) * mid
                        if (abs(x - inputDouble) < epsilon) {
                            break
                        }
                        if (inputDouble > x) {
                            low = mid
                        } else {
                            high = mid
                        }
                        mid = (high - low) * 0.5 + low
                    }
                    mid
                }
            }
        }

        val solveValue = ((curve.ay * solveTime + curve.by) * solveTime + curve.cy) * solveTime
        if (snapEnabled) {
            if (input < lowerLimit || input > upperLimit) {
                reachedEnd = false
            }
            // Example: an overshooting curve that gives 1.02 at input 0.6 returns 1. Input 0.7
            // then also returns 1, even if y has dropped back below 1.
            if (solveValue > snapThreshold && !reachedEnd) {
                reachedEnd = true
                return 1f
            }
            if (reachedEnd) {
                return 1f
            }
        }
        return solveValue.toFloat()
    }
}
