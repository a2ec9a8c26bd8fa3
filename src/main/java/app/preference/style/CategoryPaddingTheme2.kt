/*
 * Reports the theme2 category top-padding dimension resource id as level; animation is ignored.
 */
package app.preference.style

import app.res.dimen
import widget.progress.IndicatorState

class CategoryPaddingTheme2 : IndicatorState() {
    override fun setAnimating(isAnimating: Boolean) {
    }

    override fun getLevel(): Int = dimen.NXpreference_category_padding_top_theme2
}
