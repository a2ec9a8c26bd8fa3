/*
 * Reads a jump preference's mark drawable and three status texts from the NXColorJumpPreference
 * styleable once, during construction, and keeps them in private fields. Values come from the
 * layout attrs first, then from the style that defStyleAttr names in the theme. The TypedArray is
 * recycled after the last read.
 */
package com.oplus.nearx.uikit.widget.preference

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import app.res.ResAttrs
import app.res.StyleableAttrs
import app.ui.DrawableResources
import com.oplus.nearx.uikit.internal.widget.preference.NearThemelessPreference

open class NearJumpThemelessPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = ResAttrs.nxJumpPreferenceStyle,
    @StyleRes defStyleRes: Int = 0
) : NearThemelessPreference(context, attrs, defStyleAttr) {

    private var statusText1: CharSequence? = null

    private var statusText2: CharSequence? = null

    private var statusText3: CharSequence? = null

    private var mark: Drawable? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.NXColorJumpPreference, defStyleAttr, 0)
        val markValue =
            DrawableResources.getDrawable(context, typedArray, StyleableAttrs.NXColorJumpPreference_nxJumpMark)
        // This is a reference comparison, and mark is still null here, so a missing drawable
        // leaves it null and any found drawable is stored.
        if (mark !== markValue) {
            mark = markValue
        }
        val statusText1Value = typedArray.getText(StyleableAttrs.NXColorJumpPreference_nxJumpStatus1)
        // The value is stored only when it differs from the field. Because the field starts null,
        // a text such as "On" is stored, while a missing attribute (null) leaves it null. Texts 2
        // and 3 use the same test.
        if (statusText1Value == null && statusText1 != null || statusText1Value != null && statusText1Value != statusText1) {
            statusText1 = statusText1Value
        }
        val statusText2Value = typedArray.getText(StyleableAttrs.NXColorJumpPreference_nxJumpStatus2)
        if (statusText2Value == null && statusText2 != null || statusText2Value != null && statusText2Value != statusText2) {
            statusText2 = statusText2Value
        }
        val statusText3Value = typedArray.getText(StyleableAttrs.NXColorJumpPreference_nxJumpStatus3)
        if (statusText3Value == null && statusText3 != null || statusText3Value != null && statusText3Value != statusText3) {
            statusText3 = statusText3Value
        }
        typedArray.getInt(StyleableAttrs.NXColorJumpPreference_nxClickStyle, 0)
        // Recycling has to follow the last read, because the TypedArray can't be used after this
        // call.
        typedArray.recycle()
    }
}
