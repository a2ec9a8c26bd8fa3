/*
 * Lays out a toolbar's action menu by hand and replaces the overflow button's own menu with a
 * popup list. onMeasure reads sameSide from a NearToolbar parent, sets the horizontal padding,
 * styles and measures each child through the styler, and works out the width. onLayout then uses
 * sameSide and itemSpacing to pack the items on one side, or to move the first item to the other
 * side. addView hooks the overflow button so that a click builds popup entries from the menu's
 * non-action items, with optional icons and red dots, and maps a picked row back to that item by
 * position. Nothing custom happens until mMenu is captured through initialize or getMenu.
 */
package com.oplus.nearx.uikit.internal.widget.menu

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.ViewUtils
import androidx.core.view.ViewCompat

import com.oplus.nearx.uikit.widget.NearToolbar
import app.res.dimen
import app.res.DrawableIds
import app.res2.ColorResources
import app.res.ThemeManager
import menu.span.MenuItemStyleCompact
import menu.span.MenuItemStyleDefault
import menu.span.MenuItemStyleFallback
import menu.span.MenuItemStyleWide
import menu.span.MenuItemStyler
import ui.kit.lib.core.internal.widget.popuplist.MoreMenuRedDot
import app.popup.list.PopupListAdapter
import app.popup.list.PopupListAdapterBase
import app.popup.list.PopupListItem
import ui.kit.lib.core.internal.widget.popuplist.PopupListAdapterGrid
import ui.animation.PopupListWindow

/**
 * 工具栏菜单视图：自定义菜单项的间距与布局，溢出菜单以弹出列表显示
 */
internal open class InnerActionMenuView(context: Context, attrs: AttributeSet?) : ActionMenuView(context, attrs) {
    /**
     * Cleared and rebuilt on every overflow click, so row positions always match the indexes in
     * nonActionItems.
     */
    private val popupItems = arrayListOf<PopupListItem>()
    private var popupWindow: PopupListWindow
    /**
     * Assigned only inside the overflow click loop; it is never read before that loop sets it.
     */
    private lateinit var currentItem: MenuItemImpl
    /**
     * Reset to true at the start of each measure pass, and read by onLayout to choose between
     * packing all items together and splitting them.
     */
    private var sameSide = true
    /**
     * Applied as start-side padding only when sameSide is false: left padding in LTR, right
     * padding in RTL.
     */
    private var menuPadding = 0
    /**
     * Stays null unless set; when set, it is copied onto the popup adapter on each click, but only
     * if that adapter is a PopupListAdapterBase.
     */
    private var overflowTextColor: ColorStateList?=null
    //设置显示Menu图标
    private var showIcons = true
    /**
     * Read by position: the entry at index i belongs to the i-th overflow item, and items past the
     * end of the list get no dot.
     */
    private var moreMenuRedDots: List<MoreMenuRedDot?> = listOf()

    /**
     * Gap in pixels between neighbouring visible items, used by both onMeasure and onLayout.
     */
    private var itemSpacing = 0
    /**
     * Added as the overflow button's start margin (right margin in RTL, left in LTR) during
     * measuring.
     */
    private var moreButtonMarginStart = 0F
    /**
     * Captured by initialize and by getMenu; onMeasure falls back to the default measuring while
     * it is null.
     */
    private var mMenu: MenuBuilder? = null
    private var boldSpan = StyleSpan(Typeface.BOLD)
    //设置Menu文字颜色
    private var colorSpan =
      ForegroundColorSpan(resources.getColor(ColorResources.nx_toolbar_popup_window_color))
    //设置是否Menu设置图标着色
    private var menuIconTint = true
    /**
     * Chosen once at construction; later theme changes do not replace it.
     */
    private var styler: MenuItemStyler
    init {
      // The checks run in order, so the first ThemeManager mode that matches picks the styler, and
      // the fallback covers any other mode.
      styler = if (ThemeManager.isLightMode())
        MenuItemStyleDefault()
      else if (ThemeManager.isDarkMode())
        MenuItemStyleWide()
      else if (ThemeManager.isAutoMode())
        MenuItemStyleCompact()
      else
        MenuItemStyleFallback()

        menuPadding = resources.getDimensionPixelSize(dimen.NXcolor_actionbar_menuview_padding)
        itemSpacing = resources.getDimensionPixelSize(dimen.NXcolor_actionbar_menuitemview_item_spacing)
        // The popup is created once and reused for every overflow click; it is focusable and
        // closes on outside touches.
        popupWindow = PopupListWindow(context).apply {
            isTouchable = true
            isFocusable = true
            isOutsideTouchable = true
            update()
        }

        // Runs after the resource values are loaded, so the styler adjusts the default flag and
        // the resource spacing rather than zeros.
        showIcons = styler.resolveFlag(showIcons)
        itemSpacing = styler.getItemWidth(itemSpacing)

        context!!.resources.getDimensionPixelSize(dimen.nx_color_actionbar_menu_item_padding)
    }

    /**
     * Every child gets a long-click listener that swallows the press, and non-ViewGroup children
     * also get the item background. The overflow button is matched by its runtime class name
     * rather than by type.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (child !is ViewGroup) {
            child?.setBackgroundResource(DrawableIds.nx_item_bg)
        }
        //更多
        if (child?.javaClass?.name == "androidx.appcompat.widget.ActionMenuPresenter\$OverflowMenuButton") {
            // Clears the button's existing touch listener, so only the click handler below opens
            // the popup.
            child.setOnTouchListener(null)
            child.setOnClickListener {
                popupItems.clear()
                mMenu?.let { menu ->
                    run {
                        // Each non-action item becomes one popup row. It gets an icon only when
                        // showIcons is true and the item has one, and a red dot only when a dot
                        // exists at the same index. Because the list was just cleared, add(i, …)
                        // appends.
                        for (i in 0 until menu.nonActionItems.size) {
                            currentItem = mMenu!!.nonActionItems[i]
                            if (showIcons && currentItem.icon != null) {
                                if (moreMenuRedDots.isNotEmpty() && i < moreMenuRedDots.size) {
                                    popupItems.add(
                                      i,
                                      PopupListItem(
                                        currentItem.icon,
                                        currentItem.title.toString(),
                                        currentItem.isEnabled,
                                        moreMenuRedDots[i]
                                      )
                                    )
                                } else {
                                    popupItems.add(
                                      i,
                                      PopupListItem(
                                        currentItem.icon,
                                        currentItem.title.toString(),
                                        currentItem.isEnabled,
                                        null
                                      )
                                    )
                                }
                            } else {
                                if (moreMenuRedDots.isNotEmpty() && i < moreMenuRedDots.size) {
                                    popupItems.add(
                                      i,
                                      PopupListItem(
                                        null, currentItem.title.toString(),
                                        currentItem.isEnabled, moreMenuRedDots[i]
                                      )
                                    )
                                } else {
                                    popupItems.add(
                                        i, PopupListItem(
                                            null,
                                            currentItem.title.toString(),
                                            currentItem.isEnabled,
                                            null
                                        )
                                    )
                                }
                            }
                        }

                        // Once any red dots are set, extraOffset becomes 2. Nothing here sets it
                        // back, so later clicks keep the grid adapter.
                        if (moreMenuRedDots.isNotEmpty() && moreMenuRedDots.size != 0) {
                            popupWindow.extraOffset = 2
                        }

                        popupWindow.apply {
                            pendingAdapter = popupItems?.let {
                                // extraOffset picks the adapter: 1 gives PopupListAdapter, 2 gives
                                // PopupListAdapterGrid, and any other value gives
                                // PopupListAdapterBase.
                                when (extraOffset) {
                                    1 -> PopupListAdapter(context, it)
                                    2 -> PopupListAdapterGrid(context, it)
                                    else -> PopupListAdapterBase(context, it)
                                }
                            }
                            overflowTextColor?.let {
                                pendingAdapter?.let { adapter ->
                                    if (adapter is PopupListAdapterBase) {
                                        adapter.textColor = it
                                    }
                                }
                            }
                        }
                        popupWindow.itemClickListener =
                          AdapterView.OnItemClickListener { _, _, position, _ ->
                              val menuItems = mMenu!!.nonActionItems
                              if (menuItems != null && position >= 0 && position < menuItems.size) {
                                  mMenu!!.performItemAction(menuItems[position], 0);
                              }
                              popupWindow.dismiss()
                          }
                    }
                }
                // This call sits outside the mMenu check, so it runs on every click.
                styler.showPopupAt(popupWindow, child as View)
            }
            //更多初始宽高
            params?.width = styler.getItemHeight(params!!.width, child.getResources().getDisplayMetrics())
            params?.height = styler.getItemHeight(params.height, child.getResources().getDisplayMetrics())
            child.setPadding(0, 0, 0, 0)
        }

        // Returning true consumes every long press, so it replaces whatever long-press behaviour
        // the child had. A null child throws here.
        child!!.setOnLongClickListener { true }

        super.addView(child, index, params)
    }


    override fun initialize(menu: MenuBuilder?) {
        mMenu = menu
        super.initialize(menu)
    }

    /**
     * super.getMenu creates a MenuBuilder when needed, so the cast holds; calling it also captures
     * the menu for measuring and the popup.
     */
    override fun getMenu(): Menu? {
        val menu = super.getMenu()
        mMenu = menu as MenuBuilder
        return menu
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Children that are GONE are not counted. More than 5 visible children hands the layout
        // back to ActionMenuView.
        var validChildCount = 0
        val count = childCount
        //统计可见的menuItem数量
        for (i in 0 until count) {
            val v = getChildAt(i)
            if (v.visibility != View.GONE) {
                ++validChildCount
            }
        }

        val isFivePopMenuItems = validChildCount > 5

        //可见menuItem超过5个时使用默认布局
        if (isFivePopMenuItems) {
            super.onLayout(changed, l, t, r, b)
            return
        }

        //将menuItem分布在左侧或者右侧
        val isLayoutRtl = ViewUtils.isLayoutRtl(this)
        if (sameSide) {
            // Each child is centred vertically on half the view's height.
            val top = (b - t) / 2
            var nowLeft: Int
            var nextLeft: Int
            if (isLayoutRtl) {
                // RTL same-side packing starts at the right inner edge and moves left, placing
                // children in index order.
                nextLeft = this.width - this.paddingRight
                var index = 0
                while (index < count) {
                    val v = getChildAt(index)
                    val layoutParams = v.layoutParams as LayoutParams
                    if (v.visibility != GONE) {
                        nowLeft = nextLeft - layoutParams.rightMargin
                        val vw = v.measuredWidth
                        val vh = v.measuredHeight
                        val childTop = top - vh / 2
                        v.layout(nowLeft - vw, childTop, nowLeft, childTop + vh)
                        nextLeft = nowLeft - (vw + layoutParams.leftMargin + itemSpacing)
                    }
                    ++index
                }
            } else {
                // LTR example with paddingLeft 0, two 48px children, no margins and itemSpacing 8:
                // the first spans 0..48 and the second 56..104.
                nextLeft = paddingLeft
                var index = 0
                while (index < count) {
                    val v = getChildAt(index)
                    val layoutParams = v.layoutParams as LayoutParams
                    if (v.visibility != GONE) {
                        nowLeft = nextLeft + layoutParams.leftMargin
                        val vw = v.measuredWidth
                        val vh = v.measuredHeight
                        val childTop = top - vh / 2
                        v.layout(nowLeft, childTop, nowLeft + vw, childTop + vh)
                        nextLeft = nowLeft + vw + layoutParams.rightMargin + itemSpacing.toInt()
                    }
                    ++index
                }
            }
        } else {
            // Split mode goes from the last child to the first, packing from the end edge toward
            // the start. Child 0 goes alone to the far side when more than one child is visible;
            // with only one visible, it is packed like the rest.
            var nextLeft: Int
            var childRightLeft: Int
            var param: LayoutParams
            var vw: Int
            if (isLayoutRtl) {
                // In RTL the packing starts at the left inner edge and child 0 is pinned to the
                // right edge.
                nextLeft = paddingLeft
                var index = count - 1
                while (index >= 0) {
                    val v = getChildAt(index)
                    param = v.layoutParams as LayoutParams
                    if (v.visibility != GONE) {
                        nextLeft += param.leftMargin
                        vw = v.measuredWidth
                        val vh = v.measuredHeight
                        val childTopPop = (b - t) / 2
                        val childTop = childTopPop - vh / 2
                        if (index == 0 && validChildCount > 1) {
                            //第一个menuItem放在另一侧
                            nextLeft =
                                width - paddingRight - param.rightMargin - vw
                            childRightLeft = width - paddingRight - param.rightMargin
                            v.layout(nextLeft, childTop, childRightLeft, childTop + vh)
                        } else {
                            v.layout(nextLeft, childTop, nextLeft + vw, childTop + vh)
                            nextLeft += vw + param.rightMargin + itemSpacing.toInt()
                        }
                    }
                    --index
                }
            } else {
                // LTR example with width 300, paddingRight 0, three 40px children and spacing 8:
                // index 2 spans 260..300, index 1 spans 212..252, and index 0 starts at
                // paddingLeft plus its left margin.
                nextLeft = width - paddingRight
                var index = count - 1
                while (index >= 0) {
                    val v = getChildAt(index)
                    param = v.layoutParams as LayoutParams
                    if (v.visibility != GONE) {
                        nextLeft -= param.rightMargin
                        vw = v.measuredWidth
                        val vh = v.measuredHeight
                        val childTopPop = (b - t) / 2
                        val childTop = childTopPop - vh / 2
                        if (index == 0 && validChildCount > 1) {
                            nextLeft = paddingLeft + param.leftMargin
                            childRightLeft = paddingLeft + vw
                            //第一个menuItem放在另一侧
                            v.layout(nextLeft, childTop, childRightLeft, childTop + vh)
                        } else {
                            v.layout(nextLeft - vw, childTop, nextLeft, childTop + vh)
                            nextLeft -= vw + param.leftMargin + itemSpacing.toInt()
                        }
                    }
                    --index
                }
            }
        }
    }

    /**
     * 测量menuItem，并按照布局方式计算Menu的宽度
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without a menu the styler cannot style the items, so the default measuring is used
        // instead.
        if (mMenu == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        //根据NearToolbar获取sameSide
        sameSide = true
        // Only a NearToolbar parent in centred-title style can turn sameSide off; any other parent
        // keeps items packed together.
        if (parent is NearToolbar) {
            val toolbar = parent as NearToolbar
            if (toolbar.getIsTitleCenterStyle()) {
                sameSide = toolbar.getIsSameSide()
            }
        }

        // Horizontal padding is cleared on every pass and then rebuilt, so menuPadding does not
        // pile up over repeated measures.
        setPadding(0, this.paddingTop, 0, this.paddingBottom)

        //判断布局方向
        val isLayoutRtl = ViewCompat.getLayoutDirection(this) == 1
        if (!sameSide) {
            if (isLayoutRtl) {
                setPadding(paddingLeft, paddingTop, menuPadding, paddingBottom)
            } else {
                setPadding(menuPadding, paddingTop, paddingRight, paddingBottom)
            }
        }

        //定义宽高
        var width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        var measuredWidth = 0
        // Children are measured in order, and the width already used grows by each child's width
        // plus margins, so later children get less room. The styler is applied first with the
        // item's index into mMenu.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            styler.applyItemStyle(
                resources, child, mMenu!!, i, boldSpan,
                colorSpan, menuIconTint
            )
            val layoutParams = child.layoutParams as MarginLayoutParams
            val margin = layoutParams.leftMargin + layoutParams.rightMargin
            val childWidthMeasureSpec = getChildMeasureSpec(
                widthMeasureSpec,
                paddingLeft + paddingRight + margin + measuredWidth,
                layoutParams.width
            )
            val childHeightMeasureSpec = getChildMeasureSpec(
                heightMeasureSpec,
                paddingTop + paddingBottom + layoutParams.topMargin + layoutParams.bottomMargin + 0,
                layoutParams.height
            )
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
            measuredWidth += child.measuredWidth + margin
        }

        styler.styleMenuItems(null, null)
        styler.styleMenuItem(null, null)
        styler.adjustMenuItems(null, 0)
        styler.adjustMenuItem(null, 0)

        // In same-side mode the view wraps its items. Width is (visible − 1) × itemSpacing, plus
        // the summed child widths and margins, plus moreButtonMarginStart when the overflow button
        // is visible. Three visible children totalling 144px with spacing 8 give 160. With no
        // children the width is 0.
        if (sameSide) {
            val count = childCount
            width = if (count > 0) {
                var validChildCount = 0
                var realItemSpacing = 0
                for (i in 0 until count) {

                    val childAt = getChildAt(i)
                    if (childAt.visibility != GONE) {
                        //nearMenu后的more
                        if (childAt.javaClass.name == "androidx.appcompat.widget.ActionMenuPresenter\$OverflowMenuButton") {
                            // The margin is written into the overflow button's layout params here,
                            // so the child widths summed above only include it from the next
                            // measure pass.
                            val moreFooterBarLp =
                                childAt.layoutParams as LayoutParams
                            if (ViewUtils.isLayoutRtl(this)) {
                                moreFooterBarLp.rightMargin =
                                    moreButtonMarginStart.toInt()
                            } else {
                                moreFooterBarLp.leftMargin =
                                    moreButtonMarginStart.toInt()
                            }
                            childAt.layoutParams = moreFooterBarLp

                            realItemSpacing += moreButtonMarginStart.toInt()

                        }

                        validChildCount++
                    }
                }
                validChildCount.minus(1).times(itemSpacing) + measuredWidth + realItemSpacing
            } else {
                0
            }
            if (isLayoutRtl) {
                setPadding(paddingLeft, paddingTop, 0, paddingBottom)
            }
        } else {
            // In split mode the width stays at the spec size, so the view spans the space it is
            // given, and only the overflow button's start margin is updated.
            for (i in 0 until childCount) {
                val childAt = getChildAt(i)
                //nearMenu后的more
                if (childAt.javaClass.name == "androidx.appcompat.widget.ActionMenuPresenter\$OverflowMenuButton") {
                    val moreFooterBarLp = childAt.layoutParams as LayoutParams
                    if (ViewUtils.isLayoutRtl(this)) {
                            moreFooterBarLp.rightMargin = moreButtonMarginStart.toInt()
                    } else {
                        moreFooterBarLp.leftMargin = moreButtonMarginStart.toInt()
                    }
                    childAt.layoutParams = moreFooterBarLp
                }
            }
        }

        // The height is always the spec size, whatever the spec mode.
        setMeasuredDimension(width, height)
    }

    /**
     * Stored only; it takes effect on the next measure pass, because no relayout is requested
     * here.
     */
    fun setMoreButtonMerginStart(moreButtonMarginStart: Float) {
        this.moreButtonMarginStart = moreButtonMarginStart
    }

    //设置更多菜单中各项的红点
    fun setMoreMenuRedDots(moreMenuRedDots: List<MoreMenuRedDot?>?) {
        // Null is stored as an empty list, so the click handler never has to check for null.
        this.moreMenuRedDots = moreMenuRedDots ?: listOf()
    }

    //设置Menu文字颜色
    open fun setOverflowMenuItemTextColor(textColor: ColorStateList?) {
        // Read on the next overflow click, and ignored unless the chosen adapter is a
        // PopupListAdapterBase.
        this.overflowTextColor = textColor
    }

    //设置Menu图标是否着色
    fun setMenuIconIsTint(isTint: Boolean) {
        // Passed to styler.applyItemStyle on the next measure pass.
        this.menuIconTint = isTint
    }

    open fun setOnPopListShowListener(listener: PopupListWindow.ShowListener?) {
        if (popupWindow == null) return
        // A null listener is ignored, so the listener already set stays in place.
        if (listener != null) {
            popupWindow.showListener = listener
        }
    }

    /**
     * 设置itemSpacing
     */
    fun setItemSpacing(itemSpacing: Int) {
        // Replaces the styler-adjusted value from construction. It is used by later measure and
        // layout passes and does not request one itself.
        val newItemSpacing = itemSpacing
        this.itemSpacing = newItemSpacing
    }
}
