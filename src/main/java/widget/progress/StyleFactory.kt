/*
 * Builds a ProgressStyle for a context, circular or not per flag.
 */
package widget.progress

import android.content.Context

interface StyleFactory {
    fun createStyle(context: Context, isCircleProgressBar:Boolean):ProgressStyle
}
