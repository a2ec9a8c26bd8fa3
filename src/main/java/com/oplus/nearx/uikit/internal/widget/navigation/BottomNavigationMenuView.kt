/*
 * Keeps a horizontal row of item views in step with a MenuBuilder's items, and gives each visible
 * item an equal share of the width at a fixed height. buildMenuView creates the views and routes
 * taps to performItemAction. updateMenuView then copies each item's icon, title, enabled,
 * visibility and checked state into its view, and records which item is checked; it rebuilds
 * instead when the item count no longer matches. The styling setters store values that
 * buildMenuView applies to new views, and they also push them to views that already exist.
 * initialize must supply the menu first, or building and updating do nothing.
 */
package com.oplus.nearx.uikit.internal.widget.navigation

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuView
import app.res.LayoutIds
import app.res.ResourceIds
import app.res2.ColorResources

/**
 * The row of items of a NearBottomNavigationView, one per menu item, built and updated through
 * NavigationPresenter. A tap goes through MenuBuilder.performItemAction, and the checked item shows
 * selected.
 */
open class BottomNavigationMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr), MenuView {

    /**
     * tipsType 1 shows the tips text as a badge, 0 a dot without text; any other value no badge.
     */
    class BadgeInfo(var tips: String, var tipsType: Int)

    /**
     * Set by initialize; while null, buildMenuView and updateMenuView return early.
     */
    var menu: MenuBuilder? = null
    /**
     * Null until the first build; its length is compared with menu.size() to decide whether
     * updateMenuView must rebuild.
     */
    var itemViews: Array<ItemView>? = null
    /**
     * Keyed by menu item id, not by position, and read on every updateMenuView.
     */
    val badgeInfos = SparseArray<BadgeInfo>()
    /**
     * Refreshed from the checked item by updateMenuView; with several checked items the last one
     * wins.
     */
    var selectedItemId = 0
    /**
     * Also picks the item checked by default in buildMenuView when no item is checked.
     */
    var selectedIndex = 0
    var previousSelectedIndex = 0
    var alphaAnimator: ObjectAnimator? = null
    val startAlpha = 0f
    val endAlpha = 1f
    private var presenter: NavigationPresenter? = null
    private var itemBackgroundRes = 0
    private var iconTintList: ColorStateList? = null
    private var itemTextColor: ColorStateList? = null
    /**
     * Zero or less keeps the text size from the item layout (see buildMenuView).
     */
    private var itemTextSize = 0
    /**
     * Used as the exact height of each child and of this view, so it stays zero until set.
     */
    private var itemHeight = 0
    private var needTextAnim = false

    fun setPresenter(presenter: NavigationPresenter) {
        this.presenter = presenter
    }

    override fun initialize(menu: MenuBuilder) {
        this.menu = menu
    }

    override fun getWindowAnimations(): Int = 0

    fun getItemBackgroundRes(): Int = itemBackgroundRes

    fun setItemBackgroundRes(background: Int) {
        itemBackgroundRes = background
        itemViews?.forEach { it.setBackgroundResource(background) }
    }

    fun getIconTintList(): ColorStateList? = iconTintList

    fun setIconTintList(tint: ColorStateList?) {
        iconTintList = tint
        itemViews?.forEach { it.icon.imageTintList = tint }
    }

    fun getItemTextColor(): ColorStateList? = itemTextColor

    fun setItemTextColor(color: ColorStateList?) {
        itemTextColor = color
        // A null colour leaves the labels' current colours unchanged.
        itemViews?.forEach { view -> color?.let { view.label.setTextColor(it) } }
    }

    fun setItemTextSize(size: Int) {
        itemTextSize = size
        itemViews?.forEach { it.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat()) }
    }

    open fun setItemHeight(itemHeight: Int) {
        this.itemHeight = itemHeight
        // onMeasure reads itemHeight, so a new measure pass is needed.
        requestLayout()
    }

    /**
     * With it set, the label of a newly selected item fades in.
     */
    fun setNeedTextAnim(needTextAnim: Boolean) {
        this.needTextAnim = needTextAnim
    }

    /**
     * Makes one item view per menu item. With no item checked, the one at selectedIndex is.
     */
    open fun buildMenuView() {
        // Runs before the menu check, so with no menu the row is left empty.
        removeAllViews()
        val menu = menu ?: return
        // One view for every item, hidden ones included; bind turns those GONE.
        val views = Array(menu.size()) { ItemView(context) }
        itemViews = views
        views.forEachIndexed { index, view ->
            view.setBackgroundResource(itemBackgroundRes)
            view.icon.imageTintList = iconTintList
            itemTextColor?.let { view.label.setTextColor(it) }
            if (itemTextSize > 0) view.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize.toFloat())
            view.setOnClickListener {
                val item = menu.getItem(index)
                // When no one handles the action, the item is checked; NavigationMenuImpl makes
                // its items exclusive, so the previously checked one is cleared.
                if (!menu.performItemAction(item, presenter, 0)) {
                    item.isChecked = true
                }
            }
            addView(view)
        }
        // Example: selectedIndex 4 with a three-item menu is clamped to 2 and that item is
        // checked.
        if (views.isNotEmpty() && (0 until menu.size()).none { menu.getItem(it).isChecked }) {
            selectedIndex = selectedIndex.coerceIn(0, views.size - 1)
            // The check is made with presenter updates suspended; updateMenuView below applies it
            // to the views.
            presenter?.setUpdateSuspended(true)
            menu.getItem(selectedIndex).isChecked = true
            presenter?.setUpdateSuspended(false)
        }
        updateMenuView()
    }

    /**
     * Brings each item view up to date with its menu item; rebuilds when the item count changed.
     */
    fun updateMenuView() {
        val menu = menu ?: return
        val views = itemViews
        if (views == null || views.size != menu.size()) {
            // buildMenuView ends by calling updateMenuView, which then finds the sizes equal, so
            // this does not recurse again.
            buildMenuView()
            return
        }
        for (index in views.indices) {
            val item = menu.getItem(index)
            val view = views[index]
            view.bind(item)
            if (item.isChecked) {
                // Only an item turning checked now fades its label, because isSelected still holds
                // the old state until it is set below.
                if (needTextAnim && !view.isSelected) {
                    view.label.alpha = 0f
                    view.label.animate().alpha(1f).setDuration(TEXT_ANIM_DURATION).start()
                }
                selectedItemId = item.itemId
                selectedIndex = index
            }
            view.isSelected = item.isChecked
            badgeInfos.get(item.itemId)?.let { view.setBadge(it.tips, it.tipsType) }
        }
    }

    /**
     * The visible items share the width equally, at the item height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val visible = (0 until childCount).count { getChildAt(it).visibility != GONE }
        // Example: 1080 px across 4 visible items gives 270 each; 1000 px across 3 gives 333 each
        // and leaves 1 px unused. Zero visible items avoids dividing by zero.
        val childWidthSpec = MeasureSpec.makeMeasureSpec(if (visible == 0) 0 else width / visible, MeasureSpec.EXACTLY)
        val childHeightSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != GONE) child.measure(childWidthSpec, childHeightSpec)
        }
        // The height spec from the parent is ignored.
        setMeasuredDimension(width, itemHeight)
    }

    /**
     * Items stand side by side at their measured widths, from the end in RTL.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val rtl = layoutDirection == LAYOUT_DIRECTION_RTL
        var used = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val w = child.measuredWidth
            // RTL example: with r - l = 1080 and items 270 wide, the first item sits at 810 and
            // the second at 540.
            val left = if (rtl) r - l - used - w else used
            child.layout(left, 0, left + w, child.measuredHeight)
            used += w
        }
    }

    /**
     * One navigation item: icon, label and badge inside rl_content.
     */
    class ItemView(context: Context) : FrameLayout(context) {
        val icon: ImageView
        val label: TextView
        private val tips: TextView

        init {
            LayoutInflater.from(context).inflate(LayoutIds.nx_navigation_item, this, true)
            icon = findViewById(ResourceIds.icon)
            label = findViewById(ResourceIds.normalLable)
            tips = findViewById(ResourceIds.tips)
            // The badge is rounded with an 8 dp corner radius and filled with the red dot colour.
            tips.background = GradientDrawable().apply {
                cornerRadius = resources.displayMetrics.density * 8
                setColor(resources.getColor(ColorResources.nx_hint_red_dot_bg_color, context.theme))
            }
        }

        fun bind(item: MenuItem) {
            icon.setImageDrawable(item.icon)
            label.text = item.title
            contentDescription = item.title
            isEnabled = item.isEnabled
            // A GONE item is skipped by onMeasure, so the remaining items widen.
            visibility = if (item.isVisible) VISIBLE else GONE
        }

        fun setBadge(tips: String, tipsType: Int) {
            // Type 0 clears the text, so only the dot shows.
            this.tips.text = if (tipsType == 1) tips else ""
            this.tips.visibility = if (tipsType == 0 || tipsType == 1) VISIBLE else GONE
        }
    }

    companion object {
        private const val TEXT_ANIM_DURATION = 150L
    }
}
