package ui.kit.lib.core.internal.widget.popuplist

/**
 * The red dot an overflow menu item shows: with a number above 0 the dot carries it.
 */
class MoreMenuRedDot(val number: Int)
