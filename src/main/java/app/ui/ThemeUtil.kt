/*
 * Resolves a color attribute against the context's theme and returns a fallback if the attribute
 * is unset; the fallback is 0 when the caller gives none.
 */
package app.ui

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

object ThemeUtil {
    @JvmStatic
    @ColorInt
    fun getThemeColor(
        context: Context,
        @AttrRes colorAttr: Int,
    ): Int {
        return getThemeColorOrDefault(context, colorAttr, 0)
    }

    @JvmStatic
    @ColorInt
    fun getThemeColorOrDefault(
        context: Context,
        @AttrRes colorAttr: Int,
        @ColorInt defaultColor: Int,
    ): Int {
        val attrs = intArrayOf(colorAttr)
        val a = context.theme.obtainStyledAttributes(attrs)
        val color = a.getColor(0, defaultColor)
        // The TypedArray is recycled right after reading so the pooled array is returned.
        a.recycle()
        return color
    }
}
