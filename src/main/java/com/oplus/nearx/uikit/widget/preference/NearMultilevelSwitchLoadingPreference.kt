/*
 * A NearSwitchLoadingPreference whose only change is its default style attribute,
 * ResAttrs.NearMultilevelSwitchLoadingPreferenceStyle, which is applied when no other is passed.
 */
package com.oplus.nearx.uikit.widget.preference

import android.content.Context
import android.util.AttributeSet
import app.res.ResAttrs

open class NearMultilevelSwitchLoadingPreference @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =
                ResAttrs.NearMultilevelSwitchLoadingPreferenceStyle)
    : NearSwitchLoadingPreference(context, attrs, defStyleAttr)
