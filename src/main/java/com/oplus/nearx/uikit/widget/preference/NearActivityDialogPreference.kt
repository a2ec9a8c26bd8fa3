/*
 * A ListPreference whose constructor reads jump, padding and preference styling from three styled
 * attribute sets in turn, recycling each before the next is obtained. It stores the jump mark
 * drawable, three jump status texts, an assignment text and a divider flag in private fields,
 * which start as null or true. The theme's dark mode picks the fallback horizontal padding
 * dimension.
 */
package com.oplus.nearx.uikit.widget.preference

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.preference.ListPreference

import app.res.dimen
import app.res.ResAttrs
import app.res.StyleableAttrs
import app.res.ThemeManager
import app.ui.DrawableResources

open class NearActivityDialogPreference @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = ResAttrs.NearActivityDialogPreferenceStyle,
    defStyleRes: Int = 0
) : ListPreference(context, attrs, defStyleAttr, defStyleRes) {
    private var jumpMark: Drawable? = null
    private var jumpStatus1: CharSequence? = null
    private var jumpStatus2: CharSequence? = null
    private var jumpStatus3: CharSequence? = null
    private var assignment: CharSequence? = null
    private var showDivider = true

    init {
        val jumpArray = context.obtainStyledAttributes(attrs, StyleableAttrs.NXColorJumpPreference,
                defStyleAttr, 0)
        val jumpMarkDrawable = DrawableResources.getDrawable(context, jumpArray, StyleableAttrs.NXColorJumpPreference_nxJumpMark)
        // Stores the drawable unless it is the very same object already held; since the field
        // starts null, it ends up equal to the resolved drawable.
        if (jumpMark !== jumpMarkDrawable) jumpMark = jumpMarkDrawable
        val jumpStatus1String = jumpArray.getText(StyleableAttrs.NXColorJumpPreference_nxJumpStatus1)
        // Assigns when the text differs from the stored one, and null against null counts as no
        // change. The field is null at this point, so a defined attribute is stored and an absent
        // one leaves null. The same rule is used for the other two statuses and for assignment.
        if (jumpStatus1 == null && jumpStatus1String != null || jumpStatus1 != null && jumpStatus1String != jumpStatus1) {
            jumpStatus1 = jumpStatus1String
        }
        val jumpStatus2String = jumpArray.getText(StyleableAttrs.NXColorJumpPreference_nxJumpStatus2)
        if (jumpStatus2 == null && jumpStatus2String != null || jumpStatus2 != null && jumpStatus2String != jumpStatus2) {
            jumpStatus2 = jumpStatus2String
        }
        val jumpStatus3String = jumpArray.getText(StyleableAttrs.NXColorJumpPreference_nxJumpStatus3)
        if (jumpStatus3 == null && jumpStatus3String != null || jumpStatus3 != null && jumpStatus3String != jumpStatus3) {
            jumpStatus3 = jumpStatus3String
        }
        jumpArray.recycle()
        val paddingArray = context.obtainStyledAttributes(attrs, StyleableAttrs.NearPreference, defStyleAttr, 0)
        // The fallback padding is nx_preference_padding_theme2 in dark mode and
        // nx_preference_padding_theme1 otherwise; it is used only when the attribute is not set.
        paddingArray.getDimensionPixelSize(StyleableAttrs.NearPreference_android_paddingStart,
                if (!ThemeManager.isDarkMode()) context.resources.getDimensionPixelSize(dimen.nx_preference_padding_theme1) else context.resources.getDimensionPixelSize(dimen.nx_preference_padding_theme2))
        paddingArray.getDimensionPixelSize(StyleableAttrs.NearPreference_android_paddingEnd,
                if (!ThemeManager.isDarkMode()) context.resources.getDimensionPixelSize(dimen.nx_preference_padding_theme1) else context.resources.getDimensionPixelSize(dimen.nx_preference_padding_theme2))
        paddingArray.getDimensionPixelSize(StyleableAttrs.NearPreference_android_paddingTop, 0)
        paddingArray.getDimensionPixelSize(StyleableAttrs.NearPreference_android_paddingBottom, 0)
        paddingArray.recycle()
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.NXColorPreference, defStyleAttr, 0)
        a.getInt(StyleableAttrs.NXColorPreference_nxPreferencePosition, 3)
        // The field's current value, true, doubles as the default, so the flag turns false only
        // when the attribute says so.
        val showDivider = a.getBoolean(StyleableAttrs.NXColorPreference_nxShowDivider, this.showDivider)
        if (this.showDivider != showDivider) this.showDivider = showDivider
        a.getBoolean(StyleableAttrs.NXColorPreference_nxIsGroupMode, true)
        val assignmentString = a.getText(StyleableAttrs.NXColorPreference_nxAssignment)
        if (assignment == null && assignmentString != null || assignment != null && assignmentString != assignment) {
            assignment = assignmentString
        }
        DrawableResources.getDrawable(context, a,
                StyleableAttrs.NXColorPreference_nxDividerDrawable)
        a.recycle()
    }
}
