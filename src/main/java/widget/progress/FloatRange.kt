package widget.progress

/** Range of floats */
class FloatRange {
  /**
   * Both ends start at zero, so an untouched range is empty.
   */
  var start = 0f
  var end = 0f
}
