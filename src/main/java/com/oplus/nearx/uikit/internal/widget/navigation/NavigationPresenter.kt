/*
 * Connects an appcompat MenuBuilder to a BottomNavigationMenuView. initForMenu hands the menu to
 * the view, and updateMenuView passes refreshes on to it, as a full rebuild or an in-place update,
 * unless setUpdateSuspended has paused them. setMenuView must run before initForMenu for the view
 * to get the menu, and before getMenuView, which casts the stored view. Saved state holds only the
 * selected item id, and restoring it reselects the matching item in the view's menu. Submenus,
 * action views and the callback are ignored.
 */
package com.oplus.nearx.uikit.internal.widget.navigation

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.MenuView
import androidx.appcompat.view.menu.SubMenuBuilder

class NavigationPresenter : MenuPresenter {
    private var menu: MenuBuilder? = null
    private var menuView: BottomNavigationMenuView? = null
    /**
     * When true, updateMenuView returns at once and leaves the view as it is.
     */
    private var updatesPaused = false
    private var id = 0

    fun setMenuView(menuView: BottomNavigationMenuView) {
        this.menuView = menuView
    }

    fun setUpdateSuspended(updateSuspended: Boolean) {
        updatesPaused = updateSuspended
    }

    override fun setCallback(cb: MenuPresenter.Callback) {}

    override fun initForMenu(context: Context, menu: MenuBuilder) {
        this.menu = menu
        // If no view has been set yet, the menu is only kept here and the view never receives it.
        this.menuView?.menu = this.menu
    }

    override fun getMenuView(root: ViewGroup): MenuView {
        // Needs setMenuView first, because a null menuView makes this cast throw.
        return menuView as MenuView
    }

    override fun updateMenuView(cleared: Boolean) {
        if (updatesPaused) {
            return
        }
        // Under the MenuPresenter contract, cleared means the menu was emptied wholesale, so the
        // view rebuilds its item views instead of refreshing the existing ones.
        if (cleared) {
            menuView?.buildMenuView()
        } else {
            menuView?.updateMenuView()
        }
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {}

    override fun onSubMenuSelected(subMenu: SubMenuBuilder): Boolean {
        return false
    }

    override fun flagActionItems(): Boolean {
        return false
    }

    override fun expandItemActionView(menu: MenuBuilder, item: MenuItemImpl): Boolean {
        return false
    }

    override fun collapseItemActionView(menu: MenuBuilder, item: MenuItemImpl): Boolean {
        return false
    }

    override fun getId(): Int {
        return id
    }

    fun setId(id: Int) {
        this.id = id
    }

    override fun onSaveInstanceState(): Parcelable {
        val savedState = SavedState()
        // Falls back to 0 when no view is attached.
        savedState.selectedItemId = menuView?.selectedItemId ?: 0
        return savedState
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Any other Parcelable type is ignored.
        if (state is SavedState) {
            val savedState = state
            if (menuView != null) {
                val selectedItemId = savedState.selectedItemId
                // The view's menu must already be set, normally through initForMenu, or the !!
                // throws.
                val menuSize = menuView!!.menu!!.size()
                for (i in 0 until menuSize) {
                    val item = menuView!!.menu!!.getItem(i)
                    // The first item whose id matches wins, and if none matches the selection
                    // stays as it was. For example, saved id 7 with item ids [3, 7, 9] sets
                    // selectedIndex 1 and checks that item.
                    if (selectedItemId == item.itemId) {
                        menuView!!.selectedItemId = selectedItemId
                        menuView!!.selectedIndex = i
                        item.isChecked = true
                        break
                    }
                }
            }
        }
    }

    /**
     * Holds one int, which writeToParcel and the Parcel constructor write and read in the same
     * order.
     */
    class SavedState : Parcelable {
        var selectedItemId = 0

        constructor() {}

        constructor(`in`: Parcel) {
            selectedItemId = `in`.readInt()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(selectedItemId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.Creator<SavedState> {
                    override fun createFromParcel(`in`: Parcel): SavedState {
                        return SavedState(`in`)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
