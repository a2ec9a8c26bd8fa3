/*
 * Keeps a start and end pair, plus the raw values last passed in before any swap.
 */
package app.ui.util

class DualRangeState {
    var start = 0
    var end = 0
    var rawStart = Int.MIN_VALUE
    var rawEnd = Int.MIN_VALUE
    var minValue = 0
    var maxValue = 0
    var reversed = false
    var valueSet = false

    /**
     * Int.MIN_VALUE leaves a bound unchanged, and reversed swaps the bounds, so with reversed true
     * setRange(2, Int.MIN_VALUE) sets end to 2 and keeps start.
     */
    fun setRange(start: Int, end: Int) {
        rawStart = start
        rawEnd = end
        valueSet = true
        if (reversed) {
            if (end != Int.MIN_VALUE) {
                this.start = end
            }
            if (start != Int.MIN_VALUE) {
                this.end = start
            }
        } else {
            if (start != Int.MIN_VALUE) {
                this.start = start
            }
            if (end != Int.MIN_VALUE) {
                this.end = end
            }
        }
    }
}
