package app.lib.sdk.widget.screen;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * Navigation-bar facts for panel heights.
 */
public final class ScreenUtil {

    /** True when the display's usable size is smaller than its real size: a bar takes the rest. */
    public static boolean isNavigationBarShown(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // Either axis may differ: a bar along a side shrinks x, one along the bottom shrinks y.
        return size.x != realSize.x || size.y != realSize.y;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // An id of 0 means the platform has no such dimen, and the height is then 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
