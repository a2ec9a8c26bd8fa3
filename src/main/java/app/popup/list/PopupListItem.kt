package app.popup.list

import android.graphics.drawable.Drawable
import ui.kit.lib.core.internal.widget.popuplist.MoreMenuRedDot

/**
 * One row of a popup list: an optional icon, its text, whether it can be picked, and an optional
 * red dot.
 */
class PopupListItem(
    val icon: Drawable?,
    val text: String,
    val isEnabled: Boolean,
    val redDot: MoreMenuRedDot?
)
