package com.oplus.nearx.uikit.internal.widget.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Navigation bar with one enlarged item: its icon is shown larger and without its label.
 */
class EnlargeNavigationMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomNavigationMenuView(context, attrs, defStyleAttr) {

    /**
     * -1 enlarges nothing until setEnlargeIndex gives an index.
     */
    private var enlargeIndex = -1

    /**
     * The index enlarged whenever the items are built.
     */
    fun setEnlargeIndex(index: Int) {
        enlargeIndex = index
    }

    /**
     * Enlarges the item at index among the present item views (a negative index none).
     */
    fun setEnlargeItemIndex(index: Int) {
        // While itemViews is null nothing changes. An index out of range matches no item, so every
        // item keeps scale 1 and its label.
        itemViews?.forEachIndexed { i, view ->
            val scale = if (i == index) ENLARGE_SCALE else 1f
            view.icon.scaleX = scale
            view.icon.scaleY = scale
            view.label.visibility = if (i == index) View.GONE else View.VISIBLE
        }
    }

    override fun buildMenuView() {
        super.buildMenuView()
        // Run after super.buildMenuView() so that the item views it builds get the enlargement.
        setEnlargeItemIndex(enlargeIndex)
    }

    companion object {
        private const val ENLARGE_SCALE = 1.5f
    }
}
