package com.oplus.nearx.uikit.internal.widget.dialog

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The dialog's content image: its height follows its width, keeping the image's proportions.
 */
class AutoImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    init {
        // The view resizes to the drawable's aspect ratio, but only in a dimension that isn't
        // fixed by the layout.
        adjustViewBounds = true
    }
}
