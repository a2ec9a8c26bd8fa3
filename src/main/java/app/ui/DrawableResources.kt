package app.ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Drawables of the kit: loaded through AppCompat, so vector and themed drawables resolve on every
 * release, and tinted through DrawableCompat.
 */
object DrawableResources {
    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes resId: Int): Drawable? =
        AppCompatResources.getDrawable(context, resId)

    /**
     * The drawable an attribute of [array] names; a plain colour value comes back as a colour
     * drawable, an unset attribute as null.
     */
    @JvmStatic
    fun getDrawable(context: Context, array: TypedArray, index: Int): Drawable? {
        // 0 as default marks an attribute that is unset or holds no reference.
        val resId = array.getResourceId(index, 0)
        return if (resId != 0) AppCompatResources.getDrawable(context, resId) else array.getDrawable(index)
    }

    /**
     * Tints the drawable in place (it is mutated first, so other users of the same resource keep
     * their colour) and returns it.
     */
    @JvmStatic
    fun tintDrawable(drawable: Drawable?, @ColorInt color: Int): Drawable? {
        if (drawable == null) {
            return null
        }
        // wrap may return a new tint-capable wrapper, so callers must use the returned drawable,
        // not the one passed in.
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrapped, color)
        return wrapped
    }
}
