/*
 * A bottom navigation bar that hosts one of three menu views, picked by the nxNavigationType
 * attribute and driven by a MenuBuilder through a NavigationPresenter. Construction reads the
 * styled attributes, wires the menu, presenter and view together, then inflates the optional menu
 * resource with presenter updates suspended and seeds a badge on the selected item. A MenuBuilder
 * callback turns item clicks into reselect or select listener calls and records the selected index
 * on the menu view. Two 100 ms alpha animators fade the whole bar in or out on request. Presenter
 * state is saved into and restored from a Bundle inside SavedState.
 */
package com.oplus.nearx.uikit.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.customview.view.AbsSavedState
import app.res.dimen
import app.res.DrawableIds
import app.res.ResAttrs
import app.res.StyleableAttrs
import app.res.ThemeManager
import com.oplus.nearx.uikit.internal.widget.navigation.BottomNavigationMenuView
import com.oplus.nearx.uikit.internal.widget.navigation.EnlargeNavigationMenuView
import com.oplus.nearx.uikit.internal.widget.navigation.NavigationPresenter
import com.oplus.nearx.uikit.internal.widget.navigation.TabNavigationMenuView
import com.oplus.nearx.uikit.internal.widget.navigation.ToolNavigationMenuView
import app.edittext.style.BottomNavigationAltStyle
import app.edittext.style.BottomNavigationDarkStyle
import app.edittext.style.BottomNavigationDefaultStyle
import app.edittext.style.BottomNavigationLightStyle
import widget.progress.NavigationIconStyler
import com.oplus.nearx.uikit.theme.style.menu.NavigationMenuImpl
import ui.animation.HideAnimatorListener
import ui.animation.ShowAnimatorListener

open class NearBottomNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int = ResAttrs.NearBottomNavigationViewStyle,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var itemSelectedListener: NavigationItemSelectedListener? = null
    private var itemReselectedListener: NavigationItemReselectedListener? = null
    /**
     * Internal so the show and hide animator listeners can reach it.
     */
    internal var animatorListener: AnimatorListener? = null

    private val maxAlpha = 1.0f
    private val presenter = NavigationPresenter()
    private val menu: MenuBuilder
    private val menuView: BottomNavigationMenuView
    /**
     * The theme checks run in order and the first true one wins; if no mode matches, the alternate
     * style is used.
     */
    private val styleHelper: NavigationIconStyler = if (ThemeManager.isLightMode()) {
        BottomNavigationLightStyle()
    } else if (ThemeManager.isDarkMode()) {
        BottomNavigationDarkStyle()
    } else if (ThemeManager.isAutoMode()) {
        BottomNavigationDefaultStyle()
    } else {
        BottomNavigationAltStyle()
    }
    /**
     * The inflater is built on first access, which happens only when a menu resource attribute is
     * present.
     */
    private val menuInflaterLazy = lazy { SupportMenuInflater(context) }
    private val menuInflater: MenuInflater
        get() {
            return menuInflaterLazy.value
        }
    /**
     * Both animators are assigned near the end of init, so setAnimationType depends on
     * construction having finished.
     */
    private var showAnimator: Animator? = null
    private var hideAnimator: Animator? = null

    /**
     * A fixed value of 5.
     */
    val maxItemCount: Int
        get() = 5

    var itemBackgroundResource: Int
        get() = menuView.getItemBackgroundRes()
        set(background) {
            menuView.setItemBackgroundRes(background)
        }

    var itemIconTintList: ColorStateList?
        get() = menuView.getIconTintList()
        set(tintList) {
            menuView.setIconTintList(tintList)
        }

    var itemTextColor: ColorStateList?
        get() = menuView.getItemTextColor()
        set(textAppearance) {
            menuView.setItemTextColor(textAppearance)
        }

    /**
     * Reads the id from the menu view; the setter goes through the menu so listeners get their
     * say.
     */
    var selectedItemId: Int
        get() = menuView.selectedItemId
        set(selectedItemId) {
            // An id that is not in the menu leaves the selection unchanged.
            val item = menu.findItem(selectedItemId)
            if (item != null) {
                // The callback below returns true when the item must not become checked: either a
                // reselect was handled or the select listener returned false. Only when
                // performItemAction reports false is the item checked here.
                if (!menu.performItemAction(item, presenter, 0)) {
                    item.setChecked(true)
                }
            }
        }

    init {
        // A FrameLayout skips onDraw by default; this turns drawing on for the view itself.
        setWillNotDraw(false)

        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.NearBottomNavigationView, defStyleAttr, 0)

        val navigationType = typedArray.getInt(
            StyleableAttrs.NearBottomNavigationView_nxNavigationType,
            defaultNavigationType
        )

        // Without the attribute, the spacing falls back to the style helper's item width for this
        // context.
        val itemSpace = typedArray.getDimension(
            StyleableAttrs.NearBottomNavigationView_nxNavigationIconTextSpace,
            styleHelper.getItemWidth(context).toFloat()
        ).toInt()

        /**
         * create menuView
         */
        menu = NavigationMenuImpl(context)

        // Any type other than 0 or 1 selects the enlarge view; for example, 2 or 7 both give
        // EnlargeNavigationMenuView.
        menuView = when (navigationType) {
            0 -> ToolNavigationMenuView(context, null)
            1 -> TabNavigationMenuView(context, null)
            else -> EnlargeNavigationMenuView(context, null)
        }

        // The icon-text spacing applies only to the tab variant.
        if (menuView is TabNavigationMenuView) {
            menuView.setNavigationIconTextSpace(itemSpace)
        }

        // The same params are used again when the menu view is added at the end of init.
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
        menuView.layoutParams = params

        // The wiring runs both ways (presenter to view and view to presenter), and the presenter
        // is registered on the menu before initForMenu. All of it must be in place before any
        // inflation, so updateMenuView can reach the view.
        presenter.setMenuView(menuView)
        presenter.id = presenterMode
        menuView.setPresenter(presenter)
        menu.addMenuPresenter(presenter)
        presenter.initForMenu(getContext(), this.menu)

        // Children and padding areas are not clipped, so item content may draw outside its own
        // bounds.
        clipChildren = false
        clipToPadding = false

        // custom navigation icon color
        if (typedArray.hasValue(StyleableAttrs.NearBottomNavigationView_nxIconColor)) {
            menuView.setIconTintList(
                typedArray.getColorStateList(
                    StyleableAttrs.NearBottomNavigationView_nxIconColor
                )
            )
        } else {
            styleHelper.applyIconTint(menuView)
        }

        // custom navigation text color
        if (typedArray.hasValue(StyleableAttrs.NearBottomNavigationView_nxTextColor)) {
            menuView.setItemTextColor(
                typedArray.getColorStateList(
                    StyleableAttrs.NearBottomNavigationView_nxTextColor
                )
            )
        } else {
            styleHelper.applyTextColor(menuView)
        }

        /**
         * set default view style
         */
        var defaultItemHeight: Int = navigationType.let {
            if (it == 0) {
                resources.getDimensionPixelSize(dimen.NXcolor_tool_navigation_item_height)
            } else {
                resources.getDimensionPixelSize(dimen.NXcolor_navigation_item_height)
            }
        }

        val defaultTextSize = resources.getDimensionPixelSize(
            dimen.NXcolor_navigation_tip_text_size
        )
        val itemTextSize = typedArray.getDimensionPixelSize(
            StyleableAttrs.NearBottomNavigationView_nxTextSize,
            defaultTextSize
        )

        val ratio = resources.configuration.fontScale

        // Only the tool type gets a default item background drawable; the others default to
        // transparent.
        val defaultNavigationBackground =  if (navigationType == 0) DrawableIds.nx_color_bottom_tool_navigation_item_bg else android.R.color.transparent

        val itemBackground = typedArray.getResourceId(
            StyleableAttrs.NearBottomNavigationView_nxBackground,
            defaultNavigationBackground
        )
        // Without attributes, the badge type is -1 and the tip number is 0, which becomes the
        // string "0".
        val tipsType = typedArray.getInteger(StyleableAttrs.NearBottomNavigationView_nxTipsType, -1)
        val tip = typedArray.getInteger(StyleableAttrs.NearBottomNavigationView_nxTipsNumber, 0)

        menuView.setItemTextSize(itemTextSize)
        menuView.setItemHeight(defaultItemHeight)
        menuView.setItemBackgroundRes(itemBackground)
        if (typedArray.hasValue(StyleableAttrs.NearBottomNavigationView_nxMenu)) {
            val menuRes =
                typedArray.getResourceId(StyleableAttrs.NearBottomNavigationView_nxMenu, 0)
            // Updates are suspended so items added during inflation do not each rebuild the view;
            // updateMenuView(true) then rebuilds it once.
            presenter.setUpdateSuspended(true)
            // Remove potential existing menu items without clearing the presenters
            if (this.menu.size() > 0) {
                this.menu.clear()
                if (menuView.alphaAnimator == null) {
                    menuView.alphaAnimator = ObjectAnimator.ofFloat(
                        menuView,
                        View.ALPHA,
                        menuView.startAlpha,
                        menuView.endAlpha
                    )
                    menuView.alphaAnimator!!.interpolator = LinearInterpolator()
                    menuView.alphaAnimator!!.duration = (8 * 12.5).toLong()

                }
                menuView.alphaAnimator!!.start()
            }

            menuInflater.inflate(
                menuRes, this.menu
            )

            presenter.setUpdateSuspended(false)
            presenter.updateMenuView(true)

            val tipString = tip.toString()
            try {
                // Only the item at selectedIndex gets the badge. Its BadgeInfo is reused if
                // already stored under the item id, otherwise created, then overwritten with the
                // attribute values and pushed to the item view.
                for (inedx in 0 until menuView.menu!!.size()) {
                    if (inedx == menuView.selectedIndex) {
                        val item = menuView.menu!!.getItem(inedx)
                        item?.let {
                            val badgeInfo = menuView.badgeInfos.get(it.itemId)
                                ?: BottomNavigationMenuView.BadgeInfo(tipString, tipsType)
                            badgeInfo.apply {
                                this.tips = tipString
                                this.tipsType = tipsType
                            }
                            menuView.badgeInfos.put(it.itemId, badgeInfo)
                            menuView.itemViews!![inedx].setBadge(tipString, tipsType)
                        }
                    }
                }
            } catch (e: Exception) {
                // ignored
            }
        }

        typedArray.recycle()

        // A background already set, for example from the style, is kept; only a missing one is
        // replaced with the default for the navigation type.
        val background = getBackground()
        if (navigationType == 0) {
            if (background == null) {
                setBackgroundResource(DrawableIds.nx_color_tool_navigation_view_bg)
            } else {
                setBackground(background)
            }
        } else {
            // Non-tool types get a full-width shadow strip, styled by the helper, with a fixed
            // dimension as its height. It is added before the menu view, so the menu draws above
            // it.
            val shadowView = ImageView(context)
            styleHelper.styleIcon(shadowView)
            shadowView.layoutParams =
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(dimen.NXcolor_navigation_shadow_height)
                )
            addView(shadowView)
            if (background == null) {
                setBackgroundResource(android.R.color.white)
            } else {
                setBackground(background)
            }
        }

        menu.setCallback(object : MenuBuilder.Callback {
            override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
                // The comparison uses the selectedItemId getter, which still holds the old
                // selection at this point, so tapping the current item counts as a reselect. It is
                // treated as one only when a reselect listener is set.
                if (itemReselectedListener != null && item.itemId == selectedItemId) {
                    itemReselectedListener!!.onNavigationItemReselected(item)
                    return true
                } else {
                    // The previous index is recorded before the search; if no item id matches,
                    // selectedIndex keeps its old value.
                    menuView.previousSelectedIndex = menuView.selectedIndex
                    for (index in 0 until menuView.menu!!.size()) {
                        val it = menuView.menu!!.getItem(index)
                        if (it.itemId == item.itemId) {
                            menuView.selectedIndex = index
                            break
                        }
                    }
                    // Returns true only when a select listener exists and rejects the item, which
                    // stops performItemAction from checking it; with no listener the item is
                    // checked.
                    return itemSelectedListener != null && !itemSelectedListener!!.onNavigationItemSelected(
                        item
                    )
                }
            }

            override fun onMenuModeChange(menu: MenuBuilder) {

            }
        })
        // Fades the whole bar from 0 to full alpha over 100 ms at constant speed; the attached
        // listener gets this view.
        showAnimator = (ObjectAnimator.ofFloat(
            this,
            View.ALPHA, 0f,
            maxAlpha
        )).apply {
            interpolator = LinearInterpolator()
            duration = 100L
            addListener(ShowAnimatorListener(this@NearBottomNavigationView))
        }
        // The mirror of the show animator: full alpha down to 0 over 100 ms.
        hideAnimator = ObjectAnimator.ofFloat(
            this@NearBottomNavigationView,
            View.ALPHA, maxAlpha,
            0f
        ).apply {
            interpolator = LinearInterpolator()
            duration = 100L
            addListener(HideAnimatorListener(this@NearBottomNavigationView))
        }
        // Added last, so it sits above the shadow strip in the drawing order.
        addView(menuView, params)
    }

    fun getMenu(): Menu {
        return menu
    }

    /**
     * 1 starts the show animation and 2 the hide animation; any other value does nothing.
     */
    fun setAnimationType(type: Int) {
        if (type == ANIMATION_SHOW) {
            showAnimator!!.start()
        } else if (type == ANIMATION_HIDE) {
            hideAnimator!!.start()
        }
    }

    fun setEnlargeIndex(index: Int) {
        // Only the enlarge variant supports this; for tool and tab views the call does nothing.
        if (menuView is EnlargeNavigationMenuView) {
            menuView.setEnlargeIndex(index)
            menuView.setEnlargeItemIndex(index)
        }
    }

    fun setNeedTextAnim(needTextAnim: Boolean) {
        menuView.setNeedTextAnim(needTextAnim)
    }

    fun setOnAnimatorListener(listener: AnimatorListener) {
        animatorListener = listener
    }

    fun setOnNavigationItemReselectedListener(listener: NavigationItemReselectedListener?) {
        itemReselectedListener = listener
    }

    fun setOnNavigationItemSelectedListener(listener: NavigationItemSelectedListener?) {
        itemSelectedListener = listener
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // A state this class did not produce is passed to the superclass unchanged.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        // viewState is always filled by onSaveInstanceState, so a SavedState produced there is
        // never null at this point.
        menu.restorePresenterStates(state.viewState!!)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // With no superclass state, no SavedState is built, so the presenter states are not saved
        // either.
        if (superState == null) {
            return null
        }

        val savedState = SavedState(superState)
        savedState.viewState = Bundle()
        menu.savePresenterStates(savedState.viewState!!)
        return savedState
    }

    interface NavigationItemSelectedListener {
        fun onNavigationItemSelected(item: MenuItem): Boolean
    }

    interface NavigationItemReselectedListener {
        fun onNavigationItemReselected(item: MenuItem)
    }

    interface AnimatorListener {
        fun onAnimationShow()

        fun onAnimationHide()
    }

    /**
     * Wraps the superclass state plus a Bundle holding the menu presenters' states.
     */
    class SavedState : AbsSavedState {
        var viewState: Bundle? = null

        constructor(source: Parcel) : super(source, null)

        constructor(superState: Parcelable) : super(superState)

        /**
         * Reads the Bundle after the superclass fields, matching the order in which writeToParcel
         * writes them.
         */
        constructor(source: Parcel, loader: ClassLoader) : super(source, loader) {
            viewState = source.readBundle(javaClass.classLoader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeBundle(viewState)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.ClassLoaderCreator<SavedState> {
                override fun createFromParcel(source: Parcel, loader: ClassLoader): SavedState {
                    return SavedState(source, loader)
                }

                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        private const val ANIMATION_SHOW = 1
        private const val ANIMATION_HIDE = 2

        /**
         * Assigned as the presenter's id in init.
         */
        private const val presenterMode = 3

        /**
         * Type 1 means the tab navigation view in the constructor's type selection.
         */
        private val defaultNavigationType = 1
    }

}
