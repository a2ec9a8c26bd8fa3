/*
 * Supplies the default page indicator dot style. The selected dot gets
 * nx_page_indicator_dot_stroke and every other dot gets nx_page_indicator_dot. The tint comes from
 * the theme, and the dot colour is fixed white.
 */
package app.edittext.style

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import app.res.DrawableIds
import app.res.ResAttrs
import app.ui.ThemeUtil

/**
 * 管理不同样式的引导点属性
 */
internal class DefaultPageIndicatorDelegate : DotStyle {

    override fun setDot(
        context: Context,
        dotView: ImageView,
        position: Int,
        isSelected: Boolean
    ) {
        // position is not used here, so selection alone picks the drawable.
        val indicatorResId = if (isSelected) {
            DrawableIds.nx_page_indicator_dot_stroke
        } else {
            DrawableIds.nx_page_indicator_dot
        }

        dotView.setImageDrawable(AppCompatResources.getDrawable(context, indicatorResId))

    }

    override fun getTintColor(context: Context): Int {
        // 0 is passed as the default colour for when the theme lookup has no value to give.
        return ThemeUtil.getThemeColorOrDefault(context, ResAttrs.nxTintControlNormal, 0)
    }

    override fun getDotColor(): Int = Color.WHITE
    override fun isSelectedEnabled(): Boolean = true
}
