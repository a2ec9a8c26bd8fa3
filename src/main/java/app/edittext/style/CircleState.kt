/*
 * Holds one switch's sizes, colours and animation values as plain mutable fields. It exposes each
 * value under up to three names through delegated properties, so a write through any alias lands
 * in the same backing field the other names read. Nothing here draws or animates; callers set and
 * read the values.
 */
package app.edittext.style

/**
 * The switch's geometry, colours and animated values, shared by the switch and its animation
 * strategy. The strategies read the same values under their own names (the aliases below).
 */
class CircleState {
    var barWidth = 0
    var barHeight = 0
    var barColor = 0
    var barCheckedColor = 0
    var barUncheckedColor = 0
    var barCheckedDisabledColor = 0
    var barUncheckedDisabledColor = 0
    var circleColor = 0
    var circlePadding = 0
    /**
     * The two scales and innerCircleAlpha start at 1f and are the only non-zero defaults; every
     * size and colour starts at 0.
     */
    var circleScale = 1f
    var circleScaleX = 1f
    var circleTranslation = 0
    var circleTranslationRange = 0
    var animationPadding = 0
    var outerCircleWidth = 0
    var outerCircleStrokeWidth = 0
    var outerCircleColor = 0
    var outerCircleUncheckedColor = 0
    var outerCircleCheckedDisabledColor = 0
    var outerCircleUncheckedDisabledColor = 0
    var innerCircleWidth = 0
    var innerCircleColor = 0
    var innerCircleAlpha = 1f
    var innerCircleCheckedDisabledColor = 0
    var innerCircleUncheckedDisabledColor = 0

    /** Space between the thumb's edge and the inner circle's. */
    val innerCircleInset: Int
        get() = (outerCircleWidth - innerCircleWidth) / 2

    // Names used by BarSwitchAnimator and CircleSwitchAnimator.
    var width by this::barWidth
    /**
     * The alias names do not match their fields: height writes outerCircleWidth and strokeWidth
     * writes barHeight, so a change made under one name shows under the other too.
     */
    var height by this::outerCircleWidth
    var strokeWidth by this::barHeight
    var padding by this::animationPadding
    var startMargin by this::circlePadding
    var maxTranslation by this::circleTranslationRange
    var scale by this::circleScale
    var widthRatio by this::circleScaleX
    var innerCircleSize by this::innerCircleWidth
    var checkedBarColor by this::barCheckedColor
    var uncheckedBarColor by this::barUncheckedColor
    var checkedCircleColor by this::outerCircleColor
    var uncheckedCircleColor by this::outerCircleUncheckedColor
    var disabledCheckedBarColor by this::barCheckedDisabledColor
    var disabledUncheckedBarColor by this::barUncheckedDisabledColor
    var disabledCheckedCircleColor by this::outerCircleCheckedDisabledColor
    var disabledUncheckedCircleColor by this::outerCircleUncheckedDisabledColor
    var disabledCheckedInnerCircleColor by this::innerCircleCheckedDisabledColor
    var disabledUncheckedInnerCircleColor by this::innerCircleUncheckedDisabledColor

    // Names used by CircleAnimationStrategy.
    var a by this::barWidth
    var b by this::barHeight
    var c by this::barCheckedColor
    var d by this::barUncheckedColor
    var e by this::outerCircleWidth
    /**
     * f is read-only because it is derived: with outerCircleWidth 24 and innerCircleWidth 11 it
     * gives (24 - 11) / 2 = 6, as integer division drops the half.
     */
    val f get() = innerCircleInset
    var g by this::outerCircleColor
    var i by this::innerCircleWidth
    var j by this::innerCircleColor
    var k by this::barUncheckedDisabledColor
    var l by this::barCheckedDisabledColor
    var m by this::innerCircleUncheckedDisabledColor
    var n by this::innerCircleCheckedDisabledColor
    var o by this::outerCircleUncheckedDisabledColor
    var p by this::outerCircleCheckedDisabledColor
    var q by this::circlePadding
    var r by this::animationPadding
    var s by this::circleTranslation
    var t by this::circleTranslationRange
    var u by this::circleScaleX
    var v by this::circleScale
    /**
     * w aliases innerCircleAlpha, the only Float among these letters besides u and v.
     */
    var w by this::innerCircleAlpha
    var x by this::barColor
}
