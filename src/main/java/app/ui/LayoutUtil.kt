/*
 * Reports whether a view currently lays out right-to-left.
 */
package app.ui

import android.view.View
import androidx.core.view.ViewCompat

object LayoutUtil {
    @JvmStatic
    fun isRtl(view: View): Boolean {
        return view.layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL
    }
}
