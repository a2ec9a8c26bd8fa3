package app.ui.kit.common.widget.animation.curve

/**
 * A cubic Bezier from (0, 0) to (1, 1) with control points (x1, y1) and (x2, y2), held as the
 * polynomial coefficients of x(t) = ((ax t + bx) t + cx) t and y(t) likewise.
 */
class CubicBezier(x1: Double, y1: Double, x2: Double, y2: Double) {
    val cx = 3.0 * x1
    val bx = 3.0 * (x2 - x1) - cx
    /**
     * With these coefficients, x(1) = ax + bx + cx = 1. For example, (0.25, 0.1, 0.25, 1) gives cx
     * 0.75, bx -0.75, ax 1.
     */
    val ax = 1.0 - cx - bx
    val cy = 3.0 * y1
    val by = 3.0 * (y2 - y1) - cy
    val ay = 1.0 - cy - by
}
