/*
 * Declares the hooks a NearToolbar style plugs in to adjust toolbar layout: styled attributes, a
 * minimum height, nav button and title styling, title margin, subtitle height, and the sizing,
 * placing, enabling and resetting of its ActionMenuView. Every member is abstract, so an
 * implementation must supply all of them.
 */
package app.edittext.style

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import com.oplus.nearx.uikit.widget.NearToolbar

interface ToolbarLayoutStrategy {

    fun applyAttributes(
        toolbar: NearToolbar,
        a: TypedArray,
        attrs: AttributeSet
    )

    fun getMinHeight(): Int

    fun applyLayoutParams(
        lp: NearToolbar.LayoutParams,
        metrics: DisplayMetrics
    )

    fun applyNavIcon(
        drawable: Drawable,
        resources: Resources
    )

    fun applyTitleStyle(tv: TextView)

    /**
     * Returns an Int margin; defaultMargin and offset are passed in so an implementation can
     * return or adjust the caller's value.
     */
    fun computeTitleMargin(
        context: Context,
        buttonSize: Int,
        buttonContentDesc: Int,
        defaultMargin: Int,
        offset: Int
    ): Int

    fun computeSubtitleHeight(
        context: Context,
        maxHeight: Int,
        defaultHeight: Int
    ): Int

    fun applyNavButtonSize(button: ImageButton, metrics: DisplayMetrics)
    fun computeMenuWidth(menuView: ActionMenuView, size: Int): Int
    fun computeMenuStart(menuView: ActionMenuView, size: Int): Int
    fun computeMenuEnd(menuView: ActionMenuView, size: Int): Int
    fun computeMenuPadding(menuView: ActionMenuView, size: Int): Int
    fun layoutMenu(menuView: ActionMenuView, size: Int)
    fun setMenuEnabled(menuView: ActionMenuView, enabled: Boolean, secondary: Boolean)

    fun resetMenu(menuView: ActionMenuView)
}
