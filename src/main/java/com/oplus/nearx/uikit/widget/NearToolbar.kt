package com.oplus.nearx.uikit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.Menu
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.oplus.nearx.uikit.internal.widget.menu.InnerActionMenuView

/**
 * A Toolbar whose menu is shown by InnerActionMenuView, at its end: the action items in the bar,
 * the others in a popup list from the overflow button. With a centred title the menu items may
 * stand apart (the first one on the other side) instead of all on the same side.
 */
open class NearToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    private var titleCenterStyle = false
    private var sameSide = true
    /**
     * Made on first use: Toolbar's constructor already inflates an app:menu into getMenu().
     */
    private lateinit var innerMenuView: InnerActionMenuView

    private fun menuView(): InnerActionMenuView {
        // A lateinit has no initializer, so the view made here while Toolbar's constructor runs is
        // kept. An initializer would run afterwards and replace it.
        if (!::innerMenuView.isInitialized) {
            innerMenuView = InnerActionMenuView(context, null)
            addView(innerMenuView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                // Placed at the bar's end and centred vertically.
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
            })
        }
        return innerMenuView
    }

    /**
     * Items added to this menu show in InnerActionMenuView, not in Toolbar's own menu view.
     */
    override fun getMenu(): Menu = menuView().menu!!

    override fun setOnMenuItemClickListener(listener: OnMenuItemClickListener?) {
        super.setOnMenuItemClickListener(listener)
        // Inner menu clicks go to the same listener. When no listener is set, a click is reported
        // as not handled (false).
        menuView().setOnMenuItemClickListener { item -> listener?.onMenuItemClick(item) ?: false }
    }

    fun getIsTitleCenterStyle(): Boolean = titleCenterStyle

    fun setIsTitleCenterStyle(titleCenterStyle: Boolean) {
        this.titleCenterStyle = titleCenterStyle
        // Both flags change where the menu items are placed, so a layout pass is needed.
        requestLayout()
    }

    fun getIsSameSide(): Boolean = sameSide

    fun setIsSameSide(sameSide: Boolean) {
        this.sameSide = sameSide
        requestLayout()
    }

    class LayoutParams(width: Int, height: Int) : Toolbar.LayoutParams(width, height)
}
