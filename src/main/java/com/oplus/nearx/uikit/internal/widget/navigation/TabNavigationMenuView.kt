package com.oplus.nearx.uikit.internal.widget.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * Tab navigation bar: the items share the width, with a chosen space between icon and label.
 */
class TabNavigationMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomNavigationMenuView(context, attrs, defStyleAttr) {

    /**
     * -1 leaves each label's top margin as the item layout set it.
     */
    private var iconTextSpace = -1

    /**
     * A negative space keeps the item layout's own.
     */
    fun setNavigationIconTextSpace(space: Int) {
        iconTextSpace = space
        applyIconTextSpace()
    }

    override fun buildMenuView() {
        super.buildMenuView()
        // Run again after the items are built, so a space set earlier also reaches the new item
        // views.
        applyIconTextSpace()
    }

    private fun applyIconTextSpace() {
        if (iconTextSpace < 0) return
        itemViews?.forEach { view ->
            (view.label.layoutParams as ViewGroup.MarginLayoutParams).topMargin = iconTextSpace
            view.label.requestLayout()
        }
    }
}
