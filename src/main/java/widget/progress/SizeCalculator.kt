/*
 * Maps a length and a minimum size to a derived size value.
 */
package widget.progress

interface SizeCalculator {
  fun calculate(length: Int, minSize: Int): Int
}
