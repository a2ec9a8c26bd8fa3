/*
 * Manages a search bar with two states: collapsed, where a hint label and a search icon show, and
 * expanded, where the InnerSearchView input shows. initView must run first because it inflates the
 * layout into the target and assigns the three lateinit views that every other method uses.
 * setMode switches states at once, while switchModeAnimated cross-fades them over two delayMillis
 * phases. Both record the current mode in the inherited state holder and fire the inherited
 * open/close runnables. The listener classes read this controller's views and runnables to finish
 * the work when an animation ends.
 */
package app.edittext.style

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.res.DialogResIds
import app.res.dimen
import app.res.DrawableIds
import app.res2.ColorResources
import app.res.ResourceIds
import app.res.StyleableAttrs
import app.ui.DisplayUtil
import app.ui.DrawableResources
import com.oplus.nearx.uikit.internal.widget.InnerSearchView
import com.oplus.nearx.uikit.widget.NearSearchView

/**
 * 描述：SearchView新样式控制器
 */

class DarkSearchViewController : SearchViewController() {

    /**
     * All three are assigned in initView; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mSearchView: InnerSearchView
    lateinit var searchIcon: ImageView
    lateinit var hintTextView: TextView

    override fun setSearchListener(listener: NearSearchView.OnAnimationListener) {
        this.listener = listener
    }

    /**
     * Switches without animation. A repeated mode returns early, so the callbacks are not fired
     * twice for the same state.
     */
    override fun setMode(mode: Int) {
        if (state.get() == mode) {
            return
        }
        state.set(mode)
        // Mode 1 expands. The icon is INVISIBLE rather than GONE, so it keeps its layout space,
        // and the callbacks run close-start first, then open-finished.
        if (mode == 1) {
            mSearchView.alpha = 1f
            mSearchView.visibility = View.VISIBLE
            hintTextView.visibility = View.GONE
            searchIcon.visibility = View.INVISIBLE
            closeStartRunnable.run()
            openFinishedRunnable.run()
        } else {
            // Any mode other than 1 collapses, and that value is still stored in state. Alpha and
            // rotation are reset here because an interrupted animation may have left them partway.
            mSearchView.alpha = 1f
            searchIcon.rotationY = 0f
            hintTextView.alpha = 1f
            // Clears the typed query, so the field is empty the next time it opens.
            mSearchView.setQuery("", false)
            mSearchView.visibility = View.GONE
            hintTextView.visibility = View.VISIBLE
            searchIcon.visibility = View.VISIBLE
            openStartRunnable.run()
            closeEndRunnable.run()
        }
    }

    override fun getSearchView(): InnerSearchView {
        return mSearchView
    }


    /**
     * Inflates the theme layout directly into target, so the ids below are found among target's
     * children.
     */
    override fun <T : ViewGroup> initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, target: T) {
        View.inflate(context, DialogResIds.nx_search_view_layout_theme2, target)
        mSearchView = target.findViewById(ResourceIds.animated_search_view)
        searchIcon = target.findViewById(ResourceIds.animated_search_icon)
        hintTextView = target.findViewById(ResourceIds.animated_hint)

        // Reads NearSearchView attributes from the XML and then the default style attribute, with
        // no default style resource. Every read below falls back when an attribute is absent.
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.NearSearchView, defStyleAttr, 0)

        val navIcon = AppCompatResources.getDrawable(context, DrawableIds.nx_search_view_back_theme2)

        if (navIcon != null) {
            // The back icon is tinted with one solid color. If the drawable cannot be loaded, the
            // layout's own icon is kept.
            mSearchView.navButton.setImageDrawable(DrawableResources.tintDrawable(navIcon, context.resources.getColor(ColorResources.nx_toolbar_popup_window_color)))
        }

        if (a.hasValue(StyleableAttrs.NearSearchView_nxSearchBackground)) {
            mSearchView.container.background = DrawableResources.getDrawable(context, a, StyleableAttrs.NearSearchView_nxSearchBackground)
        }

        val searchAutoComplete = mSearchView.searchAutoComplete
        // setTextCursorDrawable(int) exists only from API 29 (Q), so older devices keep the
        // default cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && searchAutoComplete != null) {
            searchAutoComplete.setTextCursorDrawable(DrawableIds.nx_cursor_default)
        }
        // The size is read already in pixels, so it is applied with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        val inputTextSize = a.getDimensionPixelSize(StyleableAttrs.NearSearchView_nxInputTextSize, context.resources.getDimensionPixelSize(dimen.NXcolor_search_view_input_text_size))
        searchAutoComplete.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize.toFloat())

        searchAutoComplete.setTextColor(a.getColor(StyleableAttrs.NearSearchView_nxInputTextColor, context.resources.getColor(ColorResources.NXcolor_search_view_input_text_color)))
        val inputHintColor = a.getColor(StyleableAttrs.NearSearchView_nxInputHintTextColor, context.resources.getColor(ColorResources.nx_search_view_hint_text_color))
        searchAutoComplete.setHintTextColor(inputHintColor)

        // A state list is used, not a single color, so the hint label can change color with its
        // enabled or pressed state. The same list is applied to both its hint and its text.
        val colorStateList: ColorStateList? = if (a.hasValue(StyleableAttrs.NearSearchView_nxNormalHintColor)) {
            a.getColorStateList(StyleableAttrs.NearSearchView_nxNormalHintColor)
        } else {
            context.resources.getColorStateList(ColorResources.nx_color_search_view_hint_color_selector)
        }

        hintTextView.setHintTextColor(colorStateList)
        hintTextView.setTextColor(colorStateList)

        if (a.hasValue(StyleableAttrs.NearSearchView_nxSearchHint)) {
            // Goes through setHint so the collapsed label and the input's query hint get the same
            // string.
            setHint(a.getString(StyleableAttrs.NearSearchView_nxSearchHint))
        }

        if (a.hasValue(StyleableAttrs.NearSearchView_nxNormalBackground)) {
            hintTextView.background = DrawableResources.getDrawable(context, a, StyleableAttrs.NearSearchView_nxNormalBackground)
        }

        if (a.hasValue(StyleableAttrs.NearSearchView_nxColorSearchIcon)) {
            searchIcon.setImageDrawable(DrawableResources.getDrawable(context, a, StyleableAttrs.NearSearchView_nxColorSearchIcon))
        }

        // findViewById may return null, so the safe call skips the icon when the layout has no
        // close button.
        val closeIcon = mSearchView.findViewById<ImageView>(ResourceIds.search_close_btn)
        closeIcon?.setImageDrawable(AppCompatResources.getDrawable(context, DrawableIds.nx_search_view_close_theme2))

        // Recycled only after the last attribute read; any read added below this line would fail.
        a.recycle()
    }

    /**
     * The state argument is ignored; cancelling always delegates to hideSearch.
     */
    override fun onCancel(state: Int) {
        hideSearch()
    }

    /**
     * Only mode 1 changes anything. It removes the container background and makes both buttons
     * 36dp squares with no side margins; other modes leave the views as they are.
     */
    override fun setStyle(mode: Int) {
        if (mode == 1) {
            mSearchView.container.background = null
            val navLp = mSearchView.navButton.layoutParams
            if (navLp is ViewGroup.MarginLayoutParams) {
                navLp.marginStart = 0
                navLp.marginEnd = 0
                // Example: a 36dp box with 6dp padding on each side leaves 36 − 2×6 = 24dp for the
                // back icon. The close button's 10dp padding leaves 16dp.
                navLp.width = DisplayUtil.dpToPxUsingSystem(36)
                navLp.height = DisplayUtil.dpToPxUsingSystem(36)
            }
            mSearchView.navButton.setPadding(
                DisplayUtil.dpToPxUsingSystem(6),
                DisplayUtil.dpToPxUsingSystem(6),
                DisplayUtil.dpToPxUsingSystem(6),
                DisplayUtil.dpToPxUsingSystem(6)
            )

            val closeLp = mSearchView.closeButton.layoutParams
            if (closeLp is ViewGroup.MarginLayoutParams) {
                closeLp.marginStart = 0
                closeLp.marginEnd = 0
                closeLp.width = DisplayUtil.dpToPxUsingSystem(36)
                closeLp.height = DisplayUtil.dpToPxUsingSystem(36)
            }
            mSearchView.closeButton.setPadding(
                DisplayUtil.dpToPxUsingSystem(10),
                DisplayUtil.dpToPxUsingSystem(10),
                DisplayUtil.dpToPxUsingSystem(10),
                DisplayUtil.dpToPxUsingSystem(10)
            )
        }
    }

    /**
     * Animated switch. With delayMillis = 150, the outgoing views animate from 0 to 150ms and the
     * incoming ones from 150 to 300ms, so the two never overlap.
     */
    override fun switchModeAnimated(mode: Int) {
        if (state.get() == mode) {
            return
        }
        if (mode == 1) {
            // Only one transition may run at a time. A request made while isAnimating is set is
            // dropped, and state stays unchanged.
            if (isAnimating.compareAndSet(false, true)) {
                state.set(1)

                searchIcon.scaleX = 1f
                searchIcon.scaleY = 1f
                searchIcon.alpha = 1f
                searchIcon.rotationY = 0f

                // The icon shrinks to half size while fading out. SearchIconHideListener receives
                // the end of this animation.
                searchIcon.animate()
                        .setDuration(delayMillis.toLong())
                        .alpha(0f)
                        .scaleX(0.5f)
                        .scaleY(0.5f)
                        .setStartDelay(0)
                        .setInterpolator(PathInterpolator(0.4f, 0f, 0.6f, 1f))
                        .setListener(SearchIconHideListener(this))
                        .start()

                hintTextView.alpha = 1f

                hintTextView.animate()
                        .alpha(0f)
                        .setDuration(delayMillis.toLong())
                        .setStartDelay(0)
                        .setInterpolator(PathInterpolator(0.4f, 0f, 0.6f, 1f))
                        .start()

                // Alpha is set to 0 before the view is made VISIBLE so that it does not flash at
                // full opacity before its delayed fade-in.
                mSearchView.alpha = 0f
                mSearchView.visibility = View.VISIBLE

                // This fade-in starts one delayMillis later, after the hint has faded. When it
                // ends, SearchHideListener removes the hint and runs openFinishedRunnable.
                mSearchView.animate()
                        .alpha(1f)
                        .setDuration(delayMillis.toLong())
                        .setStartDelay(delayMillis.toLong())
                        .setInterpolator(PathInterpolator(0.4f, 0f, 0.6f, 1f))
                        .setListener(SearchHideListener(this))
                        .start()

                // The back button grows from half size during the same delayed phase as the field
                // fade-in.
                mSearchView.navButton.scaleX = 0.5f
                mSearchView.navButton.scaleY = 0.5f

                mSearchView.navButton.animate()
                        .setDuration(delayMillis.toLong())
                        .scaleX(1f)
                        .scaleY(1f)
                        .setStartDelay(delayMillis.toLong())
                        .setInterpolator(PathInterpolator(0.4f, 0f, 0.6f, 1f))
                        .start()

            }
        } else if (mode == 0) {
            // Collapsing mirrors the open path: the field and the back button animate in the first
            // phase, and the icon and the hint animate in the delayed second phase.
            if (isAnimating.compareAndSet(false, true)) {
                state.set(0)

                searchIcon.visibility = View.VISIBLE
                searchIcon.scaleX = 0.5f
                searchIcon.scaleY = 0.5f
                searchIcon.alpha = 0f
                searchIcon.rotationY = 0f

                searchIcon.animate()
                        .setDuration(delayMillis.toLong())
                        .alpha(1f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setStartDelay(delayMillis.toLong())
                        .setInterpolator(PathInterpolator(0.4f, 0f, 0.6f, 1f))
                        .setListener(SearchCancelAnimListener(this))
                        .start()

                hintTextView.alpha = 0f
                hintTextView.visibility = View.VISIBLE

                hintTextView.animate()
                        .alpha(1f)
                        .setDuration(delayMillis.toLong())
                        .setStartDelay(delayMillis.toLong())
                        .setInterpolator(PathInterpolator(0.4f, 0f, 0.6f, 1f))
                        .start()

                mSearchView.alpha = 1f
                mSearchView.visibility = View.VISIBLE

                // The field stays VISIBLE while it fades out. SearchShowListener sets it to GONE
                // when the fade ends.
                mSearchView.animate()
                        .alpha(0f)
                        .setDuration(delayMillis.toLong())
                        .setStartDelay(0)
                        .setInterpolator(PathInterpolator(0.4f, 0f, 0.6f, 1f))
                        .setListener(SearchShowListener(this))
                        .start()

                mSearchView.navButton.scaleX = 1f
                mSearchView.navButton.scaleY = 1f

                mSearchView.navButton.animate()
                        .setDuration(delayMillis.toLong())
                        .scaleX(0.5f)
                        .scaleY(0.5f)
                        .setStartDelay(0)
                        .setInterpolator(PathInterpolator(0.4f, 0f, 0.6f, 1f))
                        .start()

            }
        }

    }

    override fun setEditHintColor(color: Int) {
        mSearchView.searchAutoComplete.setHintTextColor(color)
    }

    override fun setCancelButtonColor(color: Int) {

    }

    /**
     * Only the collapsed views follow the enabled flag; the input field is not changed.
     */
    override fun setEnabled(enabled: Boolean) {
        searchIcon.isEnabled = enabled
        hintTextView.isEnabled = enabled
    }

    /**
     * The hint label and the back button share one listener, so tapping either one goes to the
     * same handler.
     */
    override fun setCancelClickListener(listener: View.OnClickListener) {
        hintTextView.apply {
            isClickable = true
            setOnClickListener(listener)
        }
        mSearchView.navButton.apply {
            isClickable = true
            setOnClickListener(listener)
        }


    }

    /**
     * Keeps the collapsed label and the input's query hint showing the same text.
     */
    override fun setHint(sequence: CharSequence?) {
        hintTextView.text = sequence
        mSearchView.queryHint = sequence
    }

    /**
     * Replaces the state list set in initView with one color, so the label's text no longer
     * changes color by state.
     */
    override fun setTextHintColor(color: Int) {
        hintTextView.setTextColor(color)
    }
}
