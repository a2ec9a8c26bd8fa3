/*
 * Limits the navigation menu to MAX_ITEM_COUNT items, and makes each item added through
 * addInternal checkable and exclusively checkable, so that checking one item clears the others.
 */
package com.oplus.nearx.uikit.theme.style.menu

import android.content.Context
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl

/**
 * The menu of a NearBottomNavigationView: at most five items, checked one at a time.
 */
class NavigationMenuImpl(context: Context) : MenuBuilder(context) {

    override fun addInternal(group: Int, id: Int, categoryOrder: Int, title: CharSequence?): MenuItem {
        // Adding a sixth item throws before anything is added.
        if (size() + 1 > MAX_ITEM_COUNT) {
            throw IllegalArgumentException("Maximum number of items supported by NearBottomNavigationView is $MAX_ITEM_COUNT")
        }
        // Dispatch is paused while the new item is made checkable, and resumed once both flags are
        // set.
        stopDispatchingItemsChanged()
        val item = super.addInternal(group, id, categoryOrder, title)
        item.isCheckable = true
        (item as MenuItemImpl).setExclusiveCheckable(true)
        startDispatchingItemsChanged()
        return item
    }

    companion object {
        const val MAX_ITEM_COUNT = 5
    }
}
