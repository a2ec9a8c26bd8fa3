/*
 * An input preference that builds a NearEditText in its constructor from the same attributes and
 * configures it. The field gets its hint animation turned off, fixed focus and collapse durations,
 * custom stroke paints, a single line, the standard android.R.id.input id and trimmed vertical
 * padding. The constructor then reads three styled attribute sets for the content, ellipsize,
 * select-all-on-focus and whether a title exists, and the title flag decides the field's layout
 * direction. SavedState carries the entered text through a Parcel alongside the base preference
 * state.
 */
package com.oplus.nearx.uikit.widget.preference

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View

import androidx.preference.Preference

import app.res.ResAttrs
import app.res.StyleableAttrs
import app.ui.preference.SelectAllRunnable

import com.oplus.nearx.uikit.widget.NearEditText

import java.util.Locale

open class NearInputPreference @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = ResAttrs.nxInputPreferenceStyle,
    defStyleRes: Int = 0
) : NearPreference(context, attrs, defStyle) {
    var content: CharSequence? = null
    val editText: NearEditText
    var ellipsize = false
    private val hasTitle: Boolean

    class SavedState : Preference.BaseSavedState {
        var text: String? = null

        constructor(source: Parcel) : super(source) {
            text = source.readString()
        }

        /**
         * Writes the text after the base fields; the Parcel constructor reads them back in the
         * same order, so the two must change together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeString(text)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is how the Parcelable lookup finds
             * it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Preference calls this with the index of its default value attribute; getString gives null
     * when the attribute is absent.
     */
    override fun onGetDefaultValue(a: TypedArray, index: Int): Any? {
        return a.getString(index)
    }

    init {
        editText = NearEditText(context, attrs)
        editText.setHintEnabled(true)
        editText.uiAndHintUtil.hintAnimationEnabled = false
        editText.uiAndHintUtil.focusDuration = 200
        editText.uiAndHintUtil.collapseDuration = 250
        editText.uiAndHintUtil.backgroundMode = 0
        val hintPaint = Paint()
        hintPaint.color = 0xFFFFFF
        hintPaint.strokeWidth = 0f
        val textPaint = Paint()
        textPaint.color = 0xFFFFFF
        textPaint.strokeWidth = 0f
        editText.uiAndHintUtil.defaultStrokePaint = hintPaint
        editText.uiAndHintUtil.focusedStrokePaint = textPaint
        editText.id = android.R.id.input
        editText.temporaryDetachPending = true
        editText.setSingleLine(true)
        val left = editText.paddingLeft
        val right = editText.paddingRight
        val bottom = editText.paddingBottom.toFloat()
        // Top padding becomes 0 and bottom padding shrinks by 10 dp converted to pixels. Example:
        // a bottom of 40 px on a density-2 screen gives 40 - 20 = 20 px; a bottom under 10 dp
        // comes out negative.
        editText.setPadding(left, 0, right, (bottom - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, editText.resources.displayMetrics)).toInt())
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.NXColorInputPreference, defStyle, 0)
        content = a.getText(StyleableAttrs.NXColorInputPreference_nxContent)
        a.getText(StyleableAttrs.NXColorInputPreference_nxHint)
        ellipsize = a.getBoolean(StyleableAttrs.NXColorInputPreference_nxEllipsize, true)
        a.recycle()
        val arrayEdit = context.obtainStyledAttributes(attrs, StyleableAttrs.NXTextView, defStyle, 0)
        val selectAllOnFocus = arrayEdit.getBoolean(StyleableAttrs.NXTextView_android_selectAllOnFocus, false)
        if (selectAllOnFocus) {
            // Select-all runs 100 ms later on the edit text's message queue rather than
            // immediately.
            editText.postDelayed(SelectAllRunnable(this), 100)
        }
        arrayEdit.recycle()
        val title = context.obtainStyledAttributes(attrs, StyleableAttrs.NXPreference, defStyle, 0)
        // True only when android:title is set on this preference or resolved from its style.
        hasTitle = title.getText(StyleableAttrs.NXPreference_android_title) != null
        title.recycle()
        editText.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        editText.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        // With a title, the field takes the direction opposite to the locale's; without one, it
        // follows the locale. Example: an LTR locale with a title makes the field RTL, so the
        // VIEW_START alignment set above puts its text at the right edge.
        if (hasTitle) {
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                editText.layoutDirection = View.LAYOUT_DIRECTION_LTR
            } else {
                editText.layoutDirection = View.LAYOUT_DIRECTION_RTL
            }
        } else {
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                editText.layoutDirection = View.LAYOUT_DIRECTION_RTL
            } else {
                editText.layoutDirection = View.LAYOUT_DIRECTION_LTR
            }
        }
    }
}
