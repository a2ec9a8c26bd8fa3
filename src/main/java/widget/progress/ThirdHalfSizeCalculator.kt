/*
 * Halves the smaller input: length 50, minSize 40 gives 20.
 */
package widget.progress

class ThirdHalfSizeCalculator : SizeCalculator {
  override fun calculate(length: Int, minSize: Int): Int {
      return if (length >= minSize) minSize / 2 else length / 2
  }
}
