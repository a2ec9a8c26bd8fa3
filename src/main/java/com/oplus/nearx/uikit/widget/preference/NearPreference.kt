/*
 * A base Preference that hands its styling to a PreferenceStyleBase delegate, which
 * CommonUtils.createBuilderImpl supplies while the preference is being constructed.
 */
package com.oplus.nearx.uikit.widget.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import app.device.util.CommonUtils
import app.res.ResAttrs
import app.preference.style.PreferenceStyleBase

open class NearPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = ResAttrs.NearPreferenceStyle) : Preference(context, attrs,
                                                                                                             defStyleAttr) {

    private var delegate: PreferenceStyleBase

    init {
        delegate = CommonUtils.createBuilderImpl()
        // apply runs both steps on the delegate in this order: defaults first, then attributes
        // read from attrs and defStyleAttr with a default style resource of 0.
        delegate.apply {
            applyDefaults(context, attrs, defStyleAttr)
            loadAttributes(context, attrs, defStyleAttr, 0)
        }
    }

}
