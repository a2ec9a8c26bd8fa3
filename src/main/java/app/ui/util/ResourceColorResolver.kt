/*
 * Shares state-set arrays, a reusable one-element attribute array and a per-thread TypedValue for
 * color lookups against a context's theme.
 */
package app.ui.util

import android.content.Context
import android.util.TypedValue

internal object ResourceColorResolver {
    val TEMP_ARRAY = IntArray(1)
    val TYPED_VALUE_CACHE = ThreadLocal<TypedValue>()

    /**
     * A negated attribute id matches only when that state is absent.
     */
    val STATE_DISABLED = intArrayOf(-android.R.attr.state_enabled)
    val STATE_PRESSED = intArrayOf(android.R.attr.state_pressed)
    val STATE_PRESSED_UNFOCUSED = intArrayOf(-android.R.attr.state_pressed, -android.R.attr.state_focused)

    /**
     * An unset attribute yields 0, and the array is recycled even if reading throws.
     */
    fun resolveThemeColor(context: Context, attr: Int): Int {
        TEMP_ARRAY[0] = attr
        val array = context.obtainStyledAttributes(null, TEMP_ARRAY)
        try {
            return array.getColor(0, 0)
        } finally {
            array.recycle()
        }
    }
}
