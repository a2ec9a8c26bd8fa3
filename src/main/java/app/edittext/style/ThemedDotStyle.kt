package app.edittext.style

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import app.res.DrawableIds
import app.res.ResAttrs
import app.ui.DrawableResources
import app.ui.ThemeUtil

/**
 * Themed dot style.
 * Uses the stroke or plain dot drawable and takes its background color from the theme.
 */
class ThemedDotStyle : DotStyle {

    override fun applyDotStyle(
        context: Context,
        dotView: ImageView,
        tintColor: Int,
        selected: Boolean
    ) {
        // Selected dots get the stroke drawable and the rest get the plain dot, so selection shows
        // through the shape and not through tint.
        val drawableRes = if (selected) {
            DrawableIds.nx_page_indicator_dot_stroke
        } else {
            DrawableIds.nx_page_indicator_dot
        }
        val drawable = DrawableResources.getDrawable(context, drawableRes)
        // A null drawable here clears the view's image.
        dotView.setImageDrawable(drawable)
        // No tint applied here
    }

    override fun getDefaultColor(): Int = Color.WHITE

    override fun getBackgroundColor(context: Context): Int {
        // Falls back to fully transparent when the theme does not define the attribute.
        return ThemeUtil.getThemeColorOrDefault(context, ResAttrs.nxTintControlNormal, Color.TRANSPARENT)
    }

    override fun isTintEnabled(): Boolean = true
}
