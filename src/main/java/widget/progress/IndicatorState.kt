/*
 * Abstract contract exposing a level reading and an animating toggle.
 */
package widget.progress

abstract class IndicatorState {
    abstract fun getLevel(): Int
    abstract fun setAnimating(animating: Boolean)
}
