/*
 * Supplies dark-aware styling for a bottom navigation menu. The divider image becomes a solid
 * colour drawable picked by DarkModeUtil.isDarkMode, and the item text colour and icon tint both
 * come from the theme2 selector, so they change together with item state.
 */
package app.edittext.style

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.widget.ImageView
import app.res2.ColorResources
import app.ui.DarkModeUtil
import com.oplus.nearx.uikit.internal.widget.navigation.BottomNavigationMenuView
import widget.progress.NavigationIconStyler

class BottomNavigationDarkStyle : NavigationIconStyler {

    override fun styleIcon(divider: ImageView) {
        val context = divider.context
        if (DarkModeUtil.isDarkMode(context)) {
            divider.setImageDrawable(ColorDrawable(Color.parseColor("#1affffff")))
        } else {
            divider.setImageDrawable(ColorDrawable(Color.parseColor("#14000000")))
        }
    }

    override fun applyTextColor(menuView: BottomNavigationMenuView) {
        val menuColor = menuView.getResources().getColorStateList(ColorResources.nx_bottom_tool_navigation_item_selector_theme2)
        menuView.setItemTextColor(menuColor)
    }

    override fun applyIconTint(menuView: BottomNavigationMenuView) {
        val menuColor = menuView.getResources().getColorStateList(ColorResources.nx_bottom_tool_navigation_item_selector_theme2)
        menuView.setIconTintList(menuColor)
    }

    /**
     * Converts 3dp to pixels with the display density, so a density of 2.0 returns 6f; the light
     * style returns 0f here instead.
     */
    override fun getItemWidth(context: Context): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, context.resources.displayMetrics)
    }
}
