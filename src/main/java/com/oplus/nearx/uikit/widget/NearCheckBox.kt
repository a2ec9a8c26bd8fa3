package com.oplus.nearx.uikit.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import app.device.util.CommonUtils
import app.edittext.style.CheckBoxStyleBase

/**
 * The kit's check box: a check box whose look the style of the theme mode sets at construction.
 */
open class NearCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.checkboxStyle
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    init {
        // This runs after AppCompatCheckBox has read the attributes, so the style's settings
        // override theirs.
        CommonUtils.createImpl<CheckBoxStyleBase>().applyStyle(context, this)
    }
}
