/*
 * Builds a PreferenceCategory whose padding strategy and margin defaults depend on the theme mode
 * that ThemeManager reports. The constructor reads the NearPreferenceCategory styleable: the
 * first-category flag, padding and margin insets, the all-need-padding flag and the title color.
 * The padding strategy chosen when the field is initialized supplies the large padding dimension
 * and then receives the all-need-padding flag through setAnimating.
 */
package com.oplus.nearx.uikit.widget.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceCategory
import app.res.ResAttrs
import app.res2.ColorResources
import app.res.dimen
import app.res.StyleableAttrs
import app.res.ThemeManager
import app.preference.style.CategoryPaddingAlt
import app.preference.style.CategoryPaddingCompact
import app.preference.style.CategoryPaddingDefault
import app.preference.style.CategoryPaddingTheme2

open class NearPreferenceCategory : PreferenceCategory {

    /**
     * This two-argument form fills in ResAttrs.NearPreferenceCategoryStyle as the default style
     * attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, ResAttrs.NearPreferenceCategoryStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val insets = context.obtainStyledAttributes(attrs, StyleableAttrs.NearPreferenceCategory,
                                                      defStyleAttr, 0)
        val isFirstCategory = insets.getBoolean(StyleableAttrs.NearPreferenceCategory_nxIsFirstCategory, false)
        // Kotlin runs property initializers before the body of a secondary constructor that
        // delegates to super, so paddingStrategy has already been chosen here.
        val paddingLarge = context.resources.getDimensionPixelSize(paddingStrategy.getLevel())
        insets.getDimensionPixelSize(StyleableAttrs.NearPreferenceCategory_android_paddingTop, 0)
        insets.hasValue(StyleableAttrs.NearPreferenceCategory_android_paddingTop)
        insets.getDimensionPixelSize(StyleableAttrs.NearPreferenceCategory_android_paddingBottom, 0)
        insets.getDimensionPixelSize(StyleableAttrs.NearPreferenceCategory_android_paddingStart, 0)
        insets.getDimensionPixelSize(StyleableAttrs.NearPreferenceCategory_android_paddingEnd, 0)
        // The default for marginStart is nx_preference_margin_theme2 in dark mode and
        // nx_preference_margin_theme1 otherwise.
        insets.getDimensionPixelSize(StyleableAttrs.NearPreferenceCategory_android_layout_marginStart, if
        (!ThemeManager.isDarkMode()) context.resources.getDimensionPixelSize(dimen.nx_preference_margin_theme1) else context.resources.getDimensionPixelSize(dimen.nx_preference_margin_theme2))
        insets.getDimensionPixelSize(StyleableAttrs.NearPreferenceCategory_android_layout_marginStart, if
        (!ThemeManager.isDarkMode()) context.resources.getDimensionPixelSize(dimen.nx_preference_margin_theme1) else context.resources.getDimensionPixelSize(dimen.nx_preference_margin_theme2))
        insets.getDimensionPixelSize(StyleableAttrs.NearPreferenceCategory_android_layout_marginStart, context.resources.getDimensionPixelSize(dimen.nx_preference_margin_theme1))
        insets.getDimensionPixelSize(StyleableAttrs.NearPreferenceCategory_android_layout_marginEnd, context.resources.getDimensionPixelSize(dimen.nx_preference_margin_theme1))
        // The false initializer of allNeedPadding runs before this body, so the value assigned
        // here is the one that stays.
        allNeedPadding = insets.getBoolean(StyleableAttrs.NearPreferenceCategory_nxAllNeedPadding, false)
        paddingStrategy.setAnimating(allNeedPadding)
        // A title color given in attrs or in the style wins. Otherwise the library's color state
        // list is loaded against the context theme.
        if (insets.hasValue(StyleableAttrs.NearPreferenceCategory_nxTextColor)) {
            insets.getColorStateList(StyleableAttrs.NearPreferenceCategory_nxTextColor)
        } else {
            context.resources.getColorStateList(ColorResources.NXcolor_preference_category_title, context.theme)
        }
        insets.recycle()
    }

    /**
     * The checks run in order (light, dark, auto), so the first mode that ThemeManager reports
     * decides the strategy. CategoryPaddingCompact covers the case where none matches.
     */
    private val paddingStrategy = when {
        ThemeManager.isLightMode() -> CategoryPaddingDefault()
        ThemeManager.isDarkMode() -> CategoryPaddingTheme2()
        ThemeManager.isAutoMode() -> CategoryPaddingAlt()
        else -> CategoryPaddingCompact()
    }
    private var allNeedPadding: Boolean = false

}
