/*
 * Reports a category top-padding dimension resource id as level; animation requests do nothing.
 */
package app.preference.style

import app.res.dimen
import widget.progress.IndicatorState

class CategoryPaddingDefault: IndicatorState() {
    override fun setAnimating(isAnimating: Boolean) {
    }

    override fun getLevel(): Int = dimen.NXsupport_preference_category_padding_top
}
