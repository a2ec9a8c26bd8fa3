package widget.progress

/* Size calculator that limits the size to half of a dimension.  */
class AltHalfSizeCalculator : SizeCalculator {
  override fun calculate(length: Int, minSize: Int): Int {
    // Halves whichever is smaller; length 50 with minSize 40 gives 20.
    return if (length >= minSize) minSize / 2 else length / 2
  }
}
