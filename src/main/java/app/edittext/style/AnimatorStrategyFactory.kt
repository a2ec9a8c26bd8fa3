/*
 * Supplies progress styles by returning a new SpinnerDrawable built from the given context and
 * animated flag on every call.
 */
package app.edittext.style

import android.content.Context
import widget.progress.ProgressStyle
import widget.progress.SpinnerDrawable
import widget.progress.StyleFactory

class AnimatorStrategyFactory : StyleFactory {
    override fun createStyle(context: Context, animated: Boolean): ProgressStyle {

        return SpinnerDrawable(context, animated)
    }
}
