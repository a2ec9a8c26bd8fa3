/*
 * Wraps a search view in a LinearLayout and hands nearly every setter and getter to one
 * SearchViewController, chosen from the theme mode when the view is built. Property initializers
 * run before the trailing init block, so the controller and the click listener already exist when
 * init builds the views, applies the gravity attribute and registers the listener for the cancel
 * buttons. The listener either switches the controller's mode or, in state 1, hides this view and
 * schedules follow-up runnables.
 */
package com.oplus.nearx.uikit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.res.ResourceIds
import app.res.StyleableAttrs
import app.res.ThemeManager
import app.edittext.style.AnimatedSearchView
import app.edittext.style.FallbackSearchBehavior
import app.edittext.style.SearchViewController
import app.edittext.style.DarkSearchViewController
import app.edittext.style.ThemedSearchView
import com.oplus.nearx.uikit.internal.widget.InnerSearchView
import ui.animation.SearchViewHideRunnable
import ui.animation.ViewVisibilityRunnable

open class NearSearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    interface OnAnimationListener {
        fun onAnimationStart(state: Int)

        fun onAnimationEnd(state: Int)
    }

    interface OnSearchViewClickListener {
        fun onSearchViewClick()
    }

    /**
     * Conditions are tested in order, so if more than one mode reports true the earliest wins, and
     * when none does the fallback controller is used. The choice is fixed for the life of the
     * view.
     */
    val searchBehavior: SearchViewController = when {
        ThemeManager.isLightMode() -> {
            AnimatedSearchView()
        }
        ThemeManager.isDarkMode() -> {
            DarkSearchViewController()
        }
        ThemeManager.isAutoMode() -> {
            ThemedSearchView()
        }
        else -> {
            FallbackSearchBehavior()
        }
    }
    /**
     * Holds the last value passed to setStyle and is read only by the cancel branch; getState
     * reports the controller's own state instead.
     */
    private var state = 0
    /**
     * Set on the first cancel in state 1, so the layout-params block runs at most once per view.
     */
    var layoutApplied = false
    var toolbarHeight = 48
    private val clickListener = View.OnClickListener { v ->
        when (v.id) {
            ResourceIds.animated_hint -> {
                searchBehavior.switchModeAnimated(1)
            }
            // The cancel path runs only in state 1; in any other state a cancel tap just calls
            // switchModeAnimated(0).
            ResourceIds.animated_cancel, ResourceIds.animated_cancel_button -> if (state == 1) {
                if (!layoutApplied) {
                    layoutApplied = true
                    val layoutParams = NearToolbar.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.gravity = toolbarHeight
                }
                if (state == 1) {
                    // Hides this view at once and posts a ViewVisibilityRunnable with 0 for a
                    // later pass of the message loop. It then schedules the hide runnable after
                    // the controller's delayMillis and tells the controller which state was
                    // cancelled.
                    visibility = GONE
                    post(ViewVisibilityRunnable(this@NearSearchView, 0))
                }
                postDelayed(
                    SearchViewHideRunnable(this@NearSearchView),
                    searchBehavior.delayMillis.toLong()
                )
                searchBehavior.onCancel(state)
            } else {
                searchBehavior.switchModeAnimated(0)
            }
        }
    }

    companion object {
        @JvmStatic
        fun applyToolBarChildVisibility(nearSearchView: NearSearchView, i: Int) {
            nearSearchView.setToolBarChildVisibility(i)
        }
    }

    fun setStyle(state: Int) {
        this.state = state
        searchBehavior.setStyle(state)
    }

    private fun setToolBarChildVisibility(i: Int) {
    }

    fun getNavButton(): ImageView {
        return searchBehavior.getSearchView().navButton
    }

    fun getSearchView(): InnerSearchView {
        return searchBehavior.getSearchView()
    }

    /**
     * Reads the controller's state holder, which can differ from the value stored by setStyle.
     */
    fun getState(): Int {
        return searchBehavior.state.get()
    }

    fun setCancelButtonColor(color: Int) {
        searchBehavior.setCancelButtonColor(color)
    }

    fun setEditHintColor(color: Int) {
        searchBehavior.setEditHintColor(color)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        searchBehavior.setEnabled(enabled)
    }

    fun setNavButtonVisible(visible: Boolean) {
        // Uses GONE rather than INVISIBLE, so a hidden nav button takes no space in the layout.
        searchBehavior.getSearchView().navButton.visibility = if (visible) VISIBLE else GONE
    }

    fun setOnAnimationListener(onAnimationListener: OnAnimationListener) {
        searchBehavior.setSearchListener(onAnimationListener)
    }

    fun setOnSearchViewClickListener(listener: OnSearchViewClickListener) {
        searchBehavior.getSearchView().setOnSearchViewClickListener(listener)
    }

    fun setQueryHint(hint: CharSequence?) {
        searchBehavior.setHint(hint)
    }

    fun setTextHintColor(color: Int) {
        searchBehavior.setTextHintColor(color)
    }

    init {
        searchBehavior.initView(context, attrs, defStyleAttr, this)
        val obtainStyledAttributes = context.obtainStyledAttributes(
            attrs, StyleableAttrs.NearSearchView, defStyleAttr, 0
        )
        setGravity(
            obtainStyledAttributes.getInt(StyleableAttrs.NearSearchView_android_gravity, Gravity.CENTER_VERTICAL)
        )
        // The typed array must be recycled after the gravity read; a missing gravity attribute
        // yields CENTER_VERTICAL.
        obtainStyledAttributes.recycle()
        searchBehavior.setCancelClickListener(clickListener)
    }
}
