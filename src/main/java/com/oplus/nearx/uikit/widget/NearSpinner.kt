/*
 * Extends AppCompatSpinner to tell a listener when its drop-down opens and closes. performClick
 * marks it open and notifies the listener before the superclass shows the list. When the spinner's
 * window gets focus back while the flag is set, that counts as the close, and it is reported once
 * per open.
 */
package com.oplus.nearx.uikit.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner

open class NearSpinner : AppCompatSpinner {
    interface OnStateChangedListener {
        fun onDropDownClosed(nearSpinner: AdapterView<*>?)
        fun onDropDownOpened(nearSpinner: AdapterView<*>?)
    }

    private var stateListener: OnStateChangedListener? = null
    private var dropDownOpen = false

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, i: Int) : super(context, attributeSet, i)

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // The flag keeps focus changes that follow no open from being reported as a close.
        if (dropDownOpen && hasWindowFocus) {
            dropDownOpen = false
            stateListener?.onDropDownClosed(this)
        }
    }

    override fun performClick(): Boolean {
        dropDownOpen = true
        stateListener?.onDropDownOpened(this)
        return super.performClick()
    }

    fun setStateChangedListener(onStateChangedListener: OnStateChangedListener) {
        stateListener = onStateChangedListener
    }
}
