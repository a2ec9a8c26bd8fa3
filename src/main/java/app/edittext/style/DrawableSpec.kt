package app.edittext.style

import android.graphics.drawable.Drawable

/**
 * Mutable carrier of a scale, rotation and alpha and a drawable, passed to [SearchDecoration].
 */
class DrawableSpec {
    /**
     * JvmField exposes a plain field, so Java callers read and write it without getters.
     */
    @JvmField
    var scale: Float = 0f

    @JvmField
    var rotation: Float = 0f

    @JvmField
    var alpha: Float = 0f

    @JvmField
    var icon: Drawable? = null
}
