/*
 * Loads drawables for a context and tints them by resource id: a built tint list for the titlebar
 * back icon, a cached color filter with reduced alpha for the list divider, and a two-layer
 * drawable for the cab background. getTintedDrawable drives the flow, asking getTintList first and
 * falling back to the special cases only when it returns null. Tint lists are cached per manager,
 * while color filters sit in one LRU cache shared by all managers. The context is held weakly, so
 * both lookups return null once it has been collected.
 */
package app.ui.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.Color
import android.util.SparseArray
import android.util.TypedValue
import app.res.DrawableIds
import app.res.ResAttrs
import androidx.collection.LruCache
import androidx.core.graphics.ColorUtils
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class TintManager(context: Context) {
    private val tintListCache = SparseArray<ColorStateList>()
    /**
     * Weak, so a manager does not keep its context alive; every lookup checks it first.
     */
    private val contextRef = WeakReference(context)

    class ColorFilterCache(size: Int) : LruCache<Int, PorterDuffColorFilter>(size)

    companion object {
        // Shared across managers and capped at six filters, evicting the least recently used one.
        private val colorFilterCache = ColorFilterCache(6)
        private val DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN
        private val instances = WeakHashMap<Context, TintManager>()

        fun getTintedDrawable(
            manager: TintManager,
            resId: Int,
            returnNullIfUntinted: Boolean = false,
        ): Drawable? {
            // Returns null when the context is gone or the resource yields no drawable.
            val context = manager.contextRef.get() ?: return null
            val baseDrawable = context.getDrawable(resId) ?: return null
            // Mutates so tinting does not reach other drawables sharing the same constant state.
            val tintedDrawable = baseDrawable.mutate()
            val tintList = getTintList(manager, resId)

            if (tintList != null) {
                tintedDrawable.setTintList(tintList)
                val tintMode = if (resId == DrawableIds.nx_support_abc_switch_thumb_material)
                    PorterDuff.Mode.MULTIPLY
                else
                    null

                if (tintMode != null) {
                    tintedDrawable.setTintMode(tintMode)
                }
            } else {
                if (resId == DrawableIds.nx_support_abc_cab_background_top_material) {
                    // Both layers come from recursive calls with returnNullIfUntinted false, so
                    // each is null only when the context is gone or the resource has no drawable,
                    // and !! then throws.
                    val drawables = arrayOf(
                        getTintedDrawable(manager, DrawableIds.nx_support_abc_cab_background_internal_bg)!!,
                        getTintedDrawable(manager, DrawableIds.nx_support_abc_cab_background_top_mtrl_alpha)!!
                    )
                    return LayerDrawable(drawables)
                }

                val tintContext = manager.contextRef.get()
                var tinted = false
                if (tintContext != null &&
                    resId == DrawableIds.nx_support_abc_list_divider_mtrl_alpha
                ) {
                    val color = ResourceColorResolver.resolveThemeColor(tintContext, android.R.attr.colorForeground)
                    // Fixed alpha: 40.8 rounds to 41 out of 255, about 16 percent opacity.
                    val alpha = Math.round(40.8f)
                    // Filters are cached by color and mode.
                    val filterKey = (color + 31) * 31 + DEFAULT_TINT_MODE.hashCode()
                    var tintFilter = colorFilterCache.get(filterKey)
                    if (tintFilter == null) {
                        tintFilter = PorterDuffColorFilter(color, DEFAULT_TINT_MODE)
                        colorFilterCache.put(filterKey, tintFilter)
                    }
                    tintedDrawable.colorFilter = tintFilter
                    if (alpha != -1) {
                        tintedDrawable.alpha = alpha
                    }
                    tinted = true
                }
                // With returnNullIfUntinted set, a drawable that received no tint yields null
                // instead of the plain mutated copy.
                if (!tinted && returnNullIfUntinted) {
                    return null
                }
            }

            return tintedDrawable
        }

        // Builds a tint list only for the titlebar back icon; other ids return null and are never
        // cached, so they are checked again on each call.
        private fun getTintList(manager: TintManager, resId: Int): ColorStateList? {
            val context = manager.contextRef.get() ?: return null
            var tintList = manager.tintListCache[resId]

            if (tintList == null) {
                if (resId == DrawableIds.nx_ic_titlebar_back) {
                    // ColorStateList picks the first spec that matches, so disabled wins over
                    // pressed, and the last spec matches when neither pressed nor focused.
                    val states = arrayOf(
                        ResourceColorResolver.STATE_DISABLED,
                        ResourceColorResolver.STATE_PRESSED,
                        ResourceColorResolver.STATE_PRESSED_UNFOCUSED
                    )

                    val disabledColor: Int
                    val tintControlDisabled = ResAttrs.NXcolorTintControlDisabled
                    // The shared array is filled and read right away, before resolveThemeColor
                    // overwrites it again.
                    ResourceColorResolver.TEMP_ARRAY[0] = tintControlDisabled
                    val array = context.obtainStyledAttributes(null, ResourceColorResolver.TEMP_ARRAY)

                    val tintControl = try {
                        array.getColorStateList(0)
                    } finally {
                        array.recycle()
                    }

                    // A stateful list supplies its own disabled color, falling back to its default
                    // color.
                    if (tintControl != null && tintControl.isStateful) {
                        disabledColor = tintControl.getColorForState(ResourceColorResolver.STATE_DISABLED, tintControl.defaultColor)
                    } else {
                        // Per-thread TypedValue, created on first use on each thread.
                        val typedValue = ResourceColorResolver.TYPED_VALUE_CACHE.get()
                            ?: TypedValue().also { ResourceColorResolver.TYPED_VALUE_CACHE.set(it) }

                        context.theme.resolveAttribute(android.R.attr.disabledAlpha, typedValue, true)
                        val alpha = typedValue.float
                        val themeColor = ResourceColorResolver.resolveThemeColor(context, tintControlDisabled)
                        // Scales the theme color's alpha by disabledAlpha: alpha 255 with
                        // disabledAlpha 0.5 gives round(127.5) = 128.
                        disabledColor = ColorUtils.setAlphaComponent(themeColor, Math.round(Color.alpha(themeColor) * alpha))
                    }

                    // Order must match states: disabled, pressed, then normal.
                    val colors = intArrayOf(
                        disabledColor,
                        ResourceColorResolver.resolveThemeColor(context, ResAttrs.NXcolorTintControlPressed),
                        ResourceColorResolver.resolveThemeColor(context, ResAttrs.nxTintControlNormal)
                    )

                    tintList = ColorStateList(states, colors)
                }

                if (tintList != null) {
                    // SparseArray.append is fast when keys arrive in ascending order and falls
                    // back to a normal insert otherwise.
                    manager.tintListCache.append(resId, tintList)
                }
            }

            return tintList
        }
    }
}
