/*
 * Styles page-indicator dots. Each dot is tinted with the theme's nxTintControlNormal colour, with
 * 0 passed as the fallback, and drawDot uses the stroke drawable for the selected dot and the
 * plain one otherwise.
 */
package app.edittext.style

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import app.res.DrawableIds
import app.res.ResAttrs
import app.ui.ThemeUtil

class PageDotRenderer : DotStyle {

    override fun getDotWidth(): Int {
        return -1
    }

    override fun getDotColor(context: Context): Int {
        return ThemeUtil.getThemeColorOrDefault(context, ResAttrs.nxTintControlNormal, 0)
    }

    override fun shouldTint(): Boolean {
        return true
    }

    override fun drawDot(
        context: Context,
        imageView: ImageView,
        position: Int,
        isSelected: Boolean
    ) {
        // position is not consulted, so every unselected dot looks the same.
        val dotResId = if (isSelected) {
            DrawableIds.nx_page_indicator_dot_stroke
        } else {
            DrawableIds.nx_page_indicator_dot
        }

        imageView.setImageDrawable(AppCompatResources.getDrawable(context, dotResId))
    }


}
