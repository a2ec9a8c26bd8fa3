package app.lib.ui.base.internal.widget.drawable

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable

/**
 * A ripple over a button's background whose ripple colour is drawn at [rippleAlpha] (0..1).
 */
class RippleBackgroundDrawable(
    private val rippleColor: ColorStateList,
    content: Drawable?,
    mask: Drawable?
) : RippleDrawable(rippleColor, content, mask) {
    var rippleAlpha = 1f
        set(value) {
            field = value
            // The colour is rebuilt at value times 255, truncated: 0.5 gives alpha 127.
            setColor(rippleColor.withAlpha((value * 255).toInt()))
        }
}
