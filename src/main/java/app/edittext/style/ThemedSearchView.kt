/*
 * Builds and styles a search bar from an inflated layout and switches it between a collapsed hint
 * row and an expanded input row with a cancel button. initView must run first because it fills the
 * lateinit view fields and applies the NearSearchView attributes, falling back to resource
 * defaults. setMode changes visibility at once and runs the inherited open and close runnables
 * itself. switchModeAnimated instead fades the views over delayMillis and uses isAnimating so that
 * only one transition starts at a time. Both paths record the mode in the inherited state.
 */
package app.edittext.style

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.res.DialogResIds
import app.res.dimen
import app.res.DrawableIds
import app.res2.ColorResources
import app.res.ResourceIds
import app.common.StringResIds
import app.res.StyleableAttrs
import app.ui.DrawableResources
import app.ui.util.TextScaleUtil
import com.oplus.nearx.uikit.internal.widget.InnerSearchView
import com.oplus.nearx.uikit.widget.NearSearchView

/**
 * Search view controller with a hint row, a leading search icon and a cancel button.
 *
 * State:
 * - `0`: collapsed (hint + leading icon shown, input/cancel hidden).
 * - `1`: expanded (input + cancel shown, hint hidden, leading icon invisible).
 *
 * Styled by the attributes in [StyleableAttrs.NearSearchView].
 */
class ThemedSearchView : SearchViewController() {
    /**
     * These are assigned only in initView, so reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mSearchView: InnerSearchView
    lateinit var hintTextView: TextView
    lateinit var mCancelDivider: ImageView
    lateinit var searchIcon: ImageView
    lateinit var cancelButton: Button

    override fun <T : ViewGroup> initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, parent: T) {
        // Because parent is passed as root, the layout is attached to parent and parent is
        // returned, so the lookups below search the parent's tree.
        val view = View.inflate(context, DialogResIds.nx_search_view_layout_theme3, parent)
        mSearchView = view.findViewById(ResourceIds.animated_search_view)
        searchIcon = view.findViewById(ResourceIds.animated_search_icon)
        hintTextView = view.findViewById(ResourceIds.animated_hint)
        cancelButton = view.findViewById(ResourceIds.animated_cancel_button)
        mCancelDivider = view.findViewById(ResourceIds.cancel_divider)
        // The attributes are resolved from the XML attrs first, then the defStyleAttr theme style;
        // the array is released at the end of this method.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.NearSearchView, defStyleAttr, 0)
        if (typedArray.hasValue(StyleableAttrs.NearSearchView_nxSearchBackground)) {
            mSearchView.background = DrawableResources.getDrawable(context, typedArray, StyleableAttrs.NearSearchView_nxSearchBackground)
        } else {
            mSearchView.setBackgroundColor(context.resources.getColor(ColorResources.NXcolor_search_view_search_background))
        }
        val searchTextView = mSearchView.searchAutoComplete
        // setTextCursorDrawable with a resource id exists only from API 29, so older devices keep
        // their default cursor.
        if (Build.VERSION.SDK_INT >= 29 && searchTextView != null) {
            searchTextView.setTextCursorDrawable(DrawableIds.nx_cursor_default)
        }
        // The attribute value, or else the dimen default, is in pixels, which is why setTextSize
        // below uses unit 0 (COMPLEX_UNIT_PX).
        val inputTextSize = typedArray.getDimensionPixelSize(
            StyleableAttrs.NearSearchView_nxInputTextSize,
            context.resources.getDimensionPixelSize(dimen.NXcolor_search_view_input_text_size)
        )
        searchTextView?.setTextSize(0, inputTextSize.toFloat())
        val paddingEnd = context.resources.getDimensionPixelSize(dimen.NXcolor_search_view_cancel_margin)
        // Only the end side is padded, so the typed text stops before the space reserved at the
        // end.
        searchTextView?.setPaddingRelative(0, 0, paddingEnd, 0)
        val inputTextColor = typedArray.getColor(
            StyleableAttrs.NearSearchView_nxInputTextColor,
            context.resources.getColor(ColorResources.NXcolor_search_view_input_text_color)
        )
        searchTextView?.setTextColor(inputTextColor)
        val inputHintTextColor = typedArray.getColor(
            StyleableAttrs.NearSearchView_nxInputHintTextColor,
            context.resources.getColor(ColorResources.NXcolor_search_view_hint_color)
        )
        searchTextView?.setHintTextColor(inputHintTextColor)
        // A color state list is used instead of a single color so the hint can follow the enabled
        // and pressed states toggled in setEnabled.
        val normalHintColor = if (typedArray.hasValue(StyleableAttrs.NearSearchView_nxNormalHintColor)) {
            typedArray.getColorStateList(StyleableAttrs.NearSearchView_nxNormalHintColor)
        } else {
            context.resources.getColorStateList(ColorResources.nx_color_search_view_hint_color_selector)
        }
        hintTextView.setHintTextColor(normalHintColor)
        hintTextView.setTextColor(normalHintColor)
        // The size is read back from the inflated layout and rescaled for the current fontScale,
        // then applied in pixels.
        val hintTextSize = hintTextView.textSize
        hintTextView.setTextSize(
            0,
            TextScaleUtil.scaleTextSize(hintTextSize, context.resources.configuration.fontScale, 2)
        )
        if (typedArray.hasValue(StyleableAttrs.NearSearchView_nxNormalBackground)) {
            hintTextView.setBackgroundDrawable(DrawableResources.getDrawable(context, typedArray, StyleableAttrs.NearSearchView_nxNormalBackground))
        } else {
            hintTextView.setBackgroundResource(DrawableIds.nx_color_searchview_ex_background)
        }
        if (typedArray.hasValue(StyleableAttrs.NearSearchView_nxSearchHint)) {
            // Runs after hintTextView is assigned, because setHint writes to both the hint row and
            // the input's query hint.
            setHint(typedArray.getString(StyleableAttrs.NearSearchView_nxSearchHint))
        }
        if (typedArray.hasValue(StyleableAttrs.NearSearchView_nxColorSearchIcon)) {
            searchIcon.setImageDrawable(DrawableResources.getDrawable(context, typedArray, StyleableAttrs.NearSearchView_nxColorSearchIcon))
        } else {
            searchIcon.setImageDrawable(AppCompatResources.getDrawable(context, DrawableIds.nx_ic_search))
        }
        if (typedArray.hasValue(StyleableAttrs.NearSearchView_nxCancelTextColor)) {
            // The fallback of 0 is never used, because hasValue has already confirmed the
            // attribute.
            cancelButton.setTextColor(typedArray.getColor(StyleableAttrs.NearSearchView_nxCancelTextColor, 0))
        }
        if (typedArray.hasValue(StyleableAttrs.NearSearchView_nxCancelText)) {
            cancelButton.text = typedArray.getString(StyleableAttrs.NearSearchView_nxCancelText)
        } else {
            cancelButton.setText(StringResIds.NXcolor_search_view_text)
        }
        // The inflated cancel text size is rescaled for the user's font scale in the same way as
        // the hint.
        cancelButton.setTextSize(
            0,
            TextScaleUtil.scaleTextSize(cancelButton.textSize, context.resources.configuration.fontScale, 2)
        )
        if (typedArray.hasValue(StyleableAttrs.NearSearchView_nxCancelDivider)) {
            val drawable = DrawableResources.getDrawable(context, typedArray, StyleableAttrs.NearSearchView_nxCancelDivider)
            // A null drawable leaves the divider's layout image in place.
            drawable?.let { mCancelDivider.setImageDrawable(it) }
        }
        // Looks up the clear button inside the inner search view; if it is absent, the safe call
        // skips the icon change.
        val closeBtn = mSearchView.findViewById<ImageView>(ResourceIds.search_close_btn)
        closeBtn?.setImageDrawable(AppCompatResources.getDrawable(context, DrawableIds.nx_search_clear_selector))
        // Recycling must come last because every attribute read above uses this array.
        typedArray.recycle()
    }

    /**
     * Valid only after initView has assigned mSearchView.
     */
    override fun getSearchView(): InnerSearchView = mSearchView

    override fun setStyle(style: Int) = Unit

    /**
     * The state argument is ignored, so any cancel leads to hideSearch.
     */
    override fun onCancel(state: Int) {
        hideSearch()
    }

    override fun setHint(hint: CharSequence?) {
        hintTextView.text = hint
        mSearchView.setQueryHint(hint)
    }

    override fun setEnabled(enabled: Boolean) {
        searchIcon.isEnabled = enabled
        hintTextView.isEnabled = enabled
        cancelButton.isEnabled = enabled
    }

    override fun setCancelClickListener(listener: View.OnClickListener) {
        // Making the hint clickable lets a tap on the collapsed row reach the same listener as the
        // cancel button and the navigation button.
        hintTextView.isClickable = true
        hintTextView.setOnClickListener(listener)
        cancelButton.setOnClickListener(listener)
        val innerButton = mSearchView.navButton
        innerButton.isClickable = true
        innerButton.setOnClickListener(listener)
    }

    override fun setSearchListener(listener: NearSearchView.OnAnimationListener) {
        this.listener = listener
    }

    /**
     * Switches between collapsed (`0`) and expanded (`1`) state without animation.
     */
    override fun setMode(newMode: Int) {
        // Repeating the current mode does nothing, so the runnables are not re-run.
        if (state.get() == newMode) return
        state.set(newMode)
        // Any value other than 1 collapses: for example, setMode(2) stores 2 in state and runs
        // collapseStart.
        if (newMode == 1) {
            expandStart()
        } else {
            collapseStart()
        }
    }

    /**
     * Clears the input and flips visibility for the input/cancel row.
     */
    private fun collapseStart() {
        // Resets alpha and rotation that an earlier animated switch may have changed, so the
        // collapsed row starts fully visible and unrotated.
        mSearchView.alpha = 1f
        searchIcon.rotationY = 0f
        hintTextView.alpha = 1f
        // Clears the typed query, so expanding again starts with an empty field.
        mSearchView.setQuery("", false)
        mSearchView.visibility = View.GONE
        cancelButton.visibility = View.GONE
        mCancelDivider.visibility = View.GONE
        hintTextView.visibility = View.VISIBLE
        searchIcon.visibility = View.VISIBLE
        // The collapse path runs openStartRunnable and then closeEndRunnable.
        openStartRunnable.run()
        closeEndRunnable.run()
    }

    /**
     * Shows the input/cancel row for expanded mode.
     */
    private fun expandStart() {
        // Forces full opacity, because an earlier animated collapse may have left these views at
        // alpha 0.
        mSearchView.alpha = 1f
        cancelButton.alpha = 1f
        mSearchView.visibility = View.VISIBLE
        cancelButton.visibility = View.VISIBLE
        mCancelDivider.visibility = View.VISIBLE
        hintTextView.visibility = View.GONE
        // The icon is INVISIBLE, not GONE, so it keeps its layout space while expanded.
        searchIcon.visibility = View.INVISIBLE
        // The expand path runs closeStartRunnable and then openFinishedRunnable.
        closeStartRunnable.run()
        openFinishedRunnable.run()
    }

    override fun switchModeAnimated(mode: Int) {
        // Unlike setMode, only 0 and 1 do anything here; other values leave state and views
        // unchanged.
        if (state.get() == mode) return
        if (mode == 1) {
            // Expand: hide hint + icon, reveal input/cancel.
            if (isAnimating.compareAndSet(false, true)) {
                state.set(1)
                searchIcon.visibility = View.INVISIBLE
                hintTextView.animate().alpha(0f).setDuration(delayMillis)
                    .setListener(HintFadeOutListener(this)).start()
                // Setting alpha to 0 before making the view visible stops it from flashing at full
                // opacity before the fade-in begins.
                mSearchView.alpha = 0f
                mSearchView.visibility = View.VISIBLE
                mSearchView.animate().alpha(1f).setDuration(delayMillis).start()
                cancelButton.alpha = 0f
                cancelButton.visibility = View.VISIBLE
                mCancelDivider.visibility = View.VISIBLE
                cancelButton.animate().alpha(1f).setDuration(delayMillis)
                    .setListener(CancelFadeInListener(this)).start()
            }
        } else if (mode == 0) {
            // Collapse: reset the icon, restore hint.
            if (isAnimating.compareAndSet(false, true)) {
                state.set(0)
                // Resets the icon's rotation around its left edge so it reappears unrotated.
                searchIcon.pivotX = 0f
                searchIcon.rotationY = 0f
                searchIcon.visibility = View.VISIBLE
                searchIcon.animate().setDuration(delayMillis).alpha(1f)
                    .setListener(IconFadeInListener(this)).start()
                hintTextView.alpha = 0f
                hintTextView.visibility = View.VISIBLE
                hintTextView.animate().alpha(1f).setDuration(delayMillis)
                    .setListener(null).start()
                mSearchView.alpha = 1f
                mSearchView.visibility = View.VISIBLE
                // The input is only faded here; its visibility stays VISIBLE at the end of this
                // method.
                mSearchView.animate().alpha(0f).setDuration(delayMillis).start()
                cancelButton.alpha = 1f
                cancelButton.visibility = View.VISIBLE
                mCancelDivider.visibility = View.VISIBLE
                cancelButton.animate().alpha(0f).setDuration(delayMillis)
                    .setListener(CancelFadeOutListener(this)).start()
            }
        }
    }

    override fun setCancelButtonColor(color: Int) {
        // This overrides any cancel text color set from nxCancelTextColor in initView.
        cancelButton.setTextColor(color)
    }

    override fun setEditHintColor(color: Int) {
        // Changes only the hint color inside the input field, not the hint row.
        mSearchView.searchAutoComplete.setHintTextColor(color)
    }

    override fun setTextHintColor(color: Int) {
        // Sets the text color, not the hint color, of the collapsed hint row, replacing the color
        // state list applied in initView.
        hintTextView.setTextColor(color)
    }
}
