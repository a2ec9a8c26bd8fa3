/*
 * Reports a category top-padding dimension resource id as its level and ignores animation
 * requests.
 */
package app.preference.style

import app.res.dimen
import widget.progress.IndicatorState

class CategoryPaddingAlt: IndicatorState() {
    override fun setAnimating(isAnimating: Boolean) {
    }

    override fun getLevel(): Int {
        return dimen.NXsupport_preference_category_padding_top
    }
}
