/*
 * A switch preference whose style attributes are loaded through a PreferenceStyleBase delegate
 * from CommonUtils.createBuilderImpl.
 */
package com.oplus.nearx.uikit.widget.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.SwitchPreference
import app.device.util.CommonUtils
import app.res.ResAttrs
import app.preference.style.PreferenceStyleBase

open class NearSwitchPreference @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = ResAttrs.NearSwitchPreferenceStyle) : SwitchPreference(context, attrs, defStyleAttr) {

    private var delegate: PreferenceStyleBase

    init {
        delegate = CommonUtils.createBuilderImpl()
        // Catching Exception lets construction finish even when loadAttributes throws, but an
        // Error still propagates out of the constructor.
        try {
            delegate.loadAttributes(context, attrs, defStyleAttr, 0)
        } catch (e: Exception) {
            // Failures while loading the style attributes are ignored.
        }
    }
}
