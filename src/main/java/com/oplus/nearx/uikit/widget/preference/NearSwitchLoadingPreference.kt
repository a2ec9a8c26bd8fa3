/*
 * A switch preference whose style attributes are loaded by a PreferenceStyleBase delegate. Its
 * LoadingStateListener turns a loading switch's start of loading into a click on the preference.
 */
package com.oplus.nearx.uikit.widget.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.SwitchPreference
import app.device.util.CommonUtils
import app.res.ResAttrs
import app.preference.style.PreferenceStyleBase
import com.oplus.nearx.uikit.widget.NearLoadingSwitch

open class NearSwitchLoadingPreference @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = ResAttrs.NearSwitchLoadingPreferenceStyle) : SwitchPreference(context, attrs, defStyleAttr) {

    private var delegate: PreferenceStyleBase

    init {
        delegate = CommonUtils.createBuilderImpl()
        // Only loadAttributes is called here. There is no applyDefaults step like the one in
        // NearPreference.
        delegate.loadAttributes(context, attrs, defStyleAttr, 0)
    }

    inner class LoadingStateListener : NearLoadingSwitch.OnLoadingStateChangedListener {
        /**
         * This field stays null until it is assigned, and while it is null, loading changes have
         * no effect.
         */
        internal var preference: NearSwitchLoadingPreference? = null

        /**
         * A load the switch starts is the user's tap on it: the preference takes it as its click.
         */
        override fun onLoadingStateChanged(nearLoadingSwitch: NearLoadingSwitch?, loadingState: Boolean) {
            // Only a change to loading counts. The end of loading (false) is ignored.
            if (loadingState) {
                preference?.performClick()
            }
        }
    }
}
