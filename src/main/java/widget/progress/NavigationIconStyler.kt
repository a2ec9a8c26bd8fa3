package widget.progress

import android.content.Context
import android.widget.ImageView
import com.oplus.nearx.uikit.internal.widget.navigation.BottomNavigationMenuView

/**
 * Lets a style colour a bottom navigation menu's text and icons, style its icons and supply
 * item width.
 */
public interface NavigationIconStyler {
    public fun applyTextColor(menuView: BottomNavigationMenuView)
    public fun applyIconTint(menuView: BottomNavigationMenuView)
    public fun styleIcon(imageView: ImageView)
    public fun getItemWidth(context: Context): Float
}
