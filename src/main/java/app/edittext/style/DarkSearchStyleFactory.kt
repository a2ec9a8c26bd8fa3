/*
 * Supplies a DarkSearchStyle as the progress style, passing the caller's context and dark-mode
 * flag through unchanged.
 */
package app.edittext.style

import android.content.Context
import widget.progress.DarkSearchStyle
import widget.progress.ProgressStyle
import widget.progress.StyleFactory

class DarkSearchStyleFactory : StyleFactory {
    override fun createStyle(context: Context, darkMode: Boolean): ProgressStyle {
        return DarkSearchStyle(context, darkMode)
    }
}
