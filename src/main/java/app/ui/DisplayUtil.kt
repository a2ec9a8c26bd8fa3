/*
 * Converts dp to pixels from a context's density or from the system density read once; adding 0.5
 * before truncating rounds, so 3 dp at 2.625 gives 8.375 and then 8.
 */
package app.ui

import android.content.Context
import android.content.res.Resources

object DisplayUtil {
    private val density =
        Resources.getSystem().displayMetrics.density

    fun dpToPx(
        context: Context,
        dp: Int,
    ): Int {
        val scale: Float = context.resources.displayMetrics.density
        return (dp * scale + 0.5).toInt()
    }

    fun dpToPxUsingSystem(dp: Int): Int {
        return (dp * density + 0.5f).toInt()
    }
}
