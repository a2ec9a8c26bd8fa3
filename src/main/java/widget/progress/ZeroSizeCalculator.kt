/*
 * Ignores both inputs, so every call yields a size of zero.
 */
package widget.progress

/** Always returns zero. */
class ZeroSizeCalculator : SizeCalculator {
  override fun calculate(length: Int, minSize: Int): Int {
    return 0
  }
}
