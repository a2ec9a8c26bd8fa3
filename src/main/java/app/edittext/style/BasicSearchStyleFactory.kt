/*
 * Supplies a SpinnerDrawable as the progress style, passing the caller's context and dark-mode
 * flag through unchanged.
 */
package app.edittext.style

import android.content.Context
import widget.progress.ProgressStyle
import widget.progress.SpinnerDrawable
import widget.progress.StyleFactory

class BasicSearchStyleFactory : StyleFactory {
    override fun createStyle(context: Context, darkMode: Boolean): ProgressStyle {
        return SpinnerDrawable(context, darkMode)
    }
}
