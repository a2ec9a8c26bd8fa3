/*
 * Styles a bottom navigation menu: the divider image gets the navigation divider resource, and
 * both item text color and icon tint come from one shared selector, read from the menu view's
 * resources on every call.
 */
package app.edittext.style

import android.content.Context
import android.widget.ImageView
import app.res2.ColorResources
import com.oplus.nearx.uikit.internal.widget.navigation.BottomNavigationMenuView
import widget.progress.NavigationIconStyler

class BottomNavigationAltStyle : NavigationIconStyler {

    override fun styleIcon(divider: ImageView) {
        divider.setImageResource(ColorResources.NXcolor_navigation_divider)
    }

    override fun applyTextColor(mMenuView: BottomNavigationMenuView) {
        // Sets only the item text color; applyIconTint applies the same selector as the icon tint.
        mMenuView.setItemTextColor(mMenuView.resources.getColorStateList(ColorResources.nx_color_bottom_tool_navigation_item_selector))
    }

    override fun applyIconTint(mMenuView: BottomNavigationMenuView) {
        mMenuView.setIconTintList(mMenuView.resources.getColorStateList(ColorResources.nx_color_bottom_tool_navigation_item_selector))
    }

    /**
     * Always returns 0, with no measurement based on the context.
     */
    override fun getItemWidth(context: Context): Float = 0f
}
