package app.edittext.style

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import app.res.DrawableIds
import app.ui.DrawableResources

/**
 * Dot style that tints the plain dot drawable with the given color.
 */
class TintedDotStyle : DotStyle {

    override fun applyDotStyle(
        context: Context,
        dotView: ImageView,
        tintColor: Int,
        selected: Boolean
    ) {
        // Use plain dot drawable which can be tinted
        val drawableRes = DrawableIds.nx_page_indicator_dot
        // If the drawable cannot be loaded the view keeps whatever image it had; no fallback is
        // set.
        val drawable = DrawableResources.getDrawable(context, drawableRes)
        if (drawable != null) {
            // setTint changes this drawable instance; the tint is applied before the view shows
            // it.
            drawable.setTint(tintColor)
            dotView.setImageDrawable(drawable)
        }
    }

    override fun getDefaultColor(): Int = Color.LTGRAY

    /**
     * Black at alpha 200 of 255, so the background stays partly see-through.
     */
    override fun getBackgroundColor(context: Context): Int = Color.argb(200, 0, 0, 0)

    override fun isTintEnabled(): Boolean = false
}
