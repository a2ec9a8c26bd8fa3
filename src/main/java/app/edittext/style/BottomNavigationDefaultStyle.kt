package app.edittext.style

import android.content.Context
import android.widget.ImageView
import app.res2.ColorResources
import com.oplus.nearx.uikit.internal.widget.navigation.BottomNavigationMenuView
import widget.progress.NavigationIconStyler

/**
 * Navigation styler that sets the divider image and points item text and icon tint at the same
 * color selector; it reports an item width of 0.
 */
class BottomNavigationDefaultStyle : NavigationIconStyler {

    override fun styleIcon(divider: ImageView) {
        divider.setImageResource(ColorResources.NXcolor_navigation_divider)
    }

    override fun applyTextColor(mMenuView: BottomNavigationMenuView) {
        // Only the item text color is set here; the icon tint with the same selector is applied in
        // applyIconTint.
        mMenuView.setItemTextColor(mMenuView.resources.getColorStateList(ColorResources.nx_color_bottom_tool_navigation_item_selector))
    }

    override fun applyIconTint(mMenuView: BottomNavigationMenuView) {
        mMenuView.setIconTintList(mMenuView.resources.getColorStateList(ColorResources.nx_color_bottom_tool_navigation_item_selector))
    }

    override fun getItemWidth(context: Context): Float = 0f
}
