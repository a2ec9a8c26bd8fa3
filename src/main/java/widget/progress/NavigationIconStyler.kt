package widget.progress

import android.content.Context
import android.widget.ImageView
import com.oplus.nearx.uikit.internal.widget.navigation.BottomNavigationMenuView

/**
 * Lets a style hook into a bottom navigation menu, style its icons and supply item width.
 */
public interface NavigationIconStyler {
    public fun attachMenu(menuView: BottomNavigationMenuView)
    public fun detachMenu(menuView: BottomNavigationMenuView)
    public fun styleIcon(imageView: ImageView)
    public fun getItemWidth(context: Context): Float
}
