package com.oplus.nearx.uikit.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

/**
 * A Toolbar whose action menu reads two layout choices from it: with a centred title the menu
 * items may stand apart (the first one on the other side) instead of all on the same side.
 */
open class NearToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    private var titleCenterStyle = false
    private var sameSide = true

    fun getIsTitleCenterStyle(): Boolean = titleCenterStyle

    fun setIsTitleCenterStyle(titleCenterStyle: Boolean) {
        this.titleCenterStyle = titleCenterStyle
        requestLayout()
    }

    fun getIsSameSide(): Boolean = sameSide

    fun setIsSameSide(sameSide: Boolean) {
        this.sameSide = sameSide
        requestLayout()
    }

    class LayoutParams(width: Int, height: Int) : Toolbar.LayoutParams(width, height)
}
