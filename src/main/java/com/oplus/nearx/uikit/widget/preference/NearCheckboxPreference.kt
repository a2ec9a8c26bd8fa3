/*
 * Checkbox preference that hands its styling work to a PreferenceStyleBase delegate, created
 * through CommonUtils.createBuilderImpl and loaded with the same attributes and default style
 * attribute the constructor received.
 */
package com.oplus.nearx.uikit.widget.preference

import android.content.Context
import android.util.AttributeSet

import androidx.preference.CheckBoxPreference

import app.device.util.CommonUtils
import app.res.ResAttrs
import app.preference.style.PreferenceStyleBase

open class NearCheckboxPreference @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = ResAttrs.NearCheckBoxPreferenceStyle
) : CheckBoxPreference(context, attrs, defStyleAttr) {
    /**
     * Protected for subclasses and assigned once in init.
     */
    protected val delegate: PreferenceStyleBase

    init {
        delegate = CommonUtils.createBuilderImpl<PreferenceStyleBase>()
        delegate.loadAttributes(context, attrs, defStyleAttr, 0)
    }
}
