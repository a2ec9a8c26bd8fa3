/*
 * Setters that let a caller style track colour, stroke and progress colour.
 */
package widget.progress

interface ProgressStyle {
    fun setTrackColor(trackColor:Int)
    fun setStrokeWidth(strokeWidth:Float)
    fun setProgressColor(progressColor:Int)
}
