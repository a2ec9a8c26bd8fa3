/*
 * Supplies the light bottom-navigation styling: the divider shows the NXcolor_navigation_divider
 * resource, text and icon tint share one colour-state-list selector, and no extra item width is
 * added.
 */
package app.edittext.style

import android.content.Context
import android.widget.ImageView
import app.res2.ColorResources
import com.oplus.nearx.uikit.internal.widget.navigation.BottomNavigationMenuView
import widget.progress.NavigationIconStyler

class BottomNavigationLightStyle : NavigationIconStyler {

    override fun styleIcon(divider: ImageView) {
        divider.setImageResource(ColorResources.NXcolor_navigation_divider)
    }

    /**
     * applyTextColor sets the item text colour and applyIconTint sets the icon tint, both from the
     * same selector.
     */
    override fun applyTextColor(menuView: BottomNavigationMenuView) {
        val menuColor = menuView.getResources().getColorStateList(ColorResources.nx_color_bottom_tool_navigation_item_selector)
        menuView.setItemTextColor(menuColor)
    }

    override fun applyIconTint(menuView: BottomNavigationMenuView) {
        val menuColor = menuView.getResources().getColorStateList(ColorResources.nx_color_bottom_tool_navigation_item_selector)
        menuView.setIconTintList(menuColor)
    }

    /**
     * Zero extra width on every density, unlike the dark style, which converts 3dp.
     */
    override fun getItemWidth(context: Context): Float {
        return 0f
    }
}
