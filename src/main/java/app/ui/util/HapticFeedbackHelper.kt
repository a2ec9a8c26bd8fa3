/*
 * Static entry point that forwards to View.performHapticFeedback and returns its result.
 */
package app.ui.util

import android.view.View

object HapticFeedbackHelper {
    @JvmStatic
    fun performHapticFeedback(view: View, feedbackConstant: Int): Boolean {
        return view.performHapticFeedback(feedbackConstant)
    }
}
