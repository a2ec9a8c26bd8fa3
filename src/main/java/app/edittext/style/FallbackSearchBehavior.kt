/*
 * Builds a search bar inside a host ViewGroup and switches it between a collapsed hint and an open
 * search field. initView must run before anything else, because it inflates the layout, binds the
 * five lateinit views and styles them from NearSearchView attributes or resource defaults. setMode
 * and switchModeAnimated then move between the states held in the inherited state value.
 * isAnimating gates the animated switches, and setMode cancels any running fade and clears that
 * flag. The other overrides restyle or rewire the views bound in initView.
 */
package app.edittext.style

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.edittext.style.SearchViewController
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
 * Two states kept in state: 1 shows the search field and cancel button, 0 shows the search icon
 * and hint. setMode switches at once, switchModeAnimated switches with fades.
 */
class FallbackSearchBehavior : SearchViewController() {
    /**
     * Only stores the listener in the inherited field; nothing in this class reads it.
     */
    override fun setSearchListener(listener: NearSearchView.OnAnimationListener) {
        this.listener = listener
    }

    override fun setMode(mode: Int) {
        // Asking for the current mode does nothing, so the callbacks below never run twice for one
        // state.
        if (state.get() == mode) {
            return
        }
        // The listener is cleared before each cancel so that the listeners attached by
        // switchModeAnimated do not receive the cancel or end callbacks for a fade that setMode is
        // replacing.
        hintTextView.animate().setListener(null).cancel()
        mSearchView.animate().setListener(null).cancel()
        cancelButton.animate().setListener(null).cancel()
        searchIcon.animate().setListener(null).cancel()
        // Cleared here because switchModeAnimated only starts when this flag can be flipped from
        // false to true. Without this reset, an interrupted fade would block every later animated
        // switch.
        isAnimating.set(false)
        state.set(mode)
        // Any mode other than 1 collapses. Both branches set every view directly, with no
        // animation, so views left partly faded by switchModeAnimated end fully shown or hidden.
        if (mode == 1) {
            mSearchView.alpha = 1.0f
            cancelButton.alpha = 1.0f
            mSearchView.visibility = View.VISIBLE
            cancelButton.visibility = View.VISIBLE
            mCancelDivider.visibility = View.VISIBLE
            hintTextView.visibility = View.GONE
            searchIcon.visibility = View.INVISIBLE
            // Both callbacks run synchronously, in this order, before setMode returns.
            closeStartRunnable.run()
            openFinishedRunnable.run()
        } else {
            mSearchView.alpha = 1.0f
            searchIcon.rotationY = 0.0f
            searchIcon.alpha = 1.0f
            hintTextView.alpha = 1.0f
            // Clears any typed query so the field is empty the next time it opens.
            mSearchView.setQuery("", false)
            mSearchView.visibility = View.GONE
            cancelButton.visibility = View.GONE
            mCancelDivider.visibility = View.GONE
            hintTextView.visibility = View.VISIBLE
            searchIcon.visibility = View.VISIBLE
            // Mirrors the open branch: the start callback runs first, then the end callback, both
            // at once.
            openStartRunnable.run()
            closeEndRunnable.run()
        }
    }

    /**
     * Reads a lateinit field, so calling it before initView throws
     * UninitializedPropertyAccessException.
     */
    override fun getSearchView(): InnerSearchView = mSearchView

    /**
     * These five views are assigned only in initView; every other method here touches at least one
     * of them and so depends on initView having run.
     */
    lateinit var mSearchView: InnerSearchView
    lateinit var searchIcon: ImageView
    lateinit var hintTextView: TextView
    lateinit var cancelButton: Button
    lateinit var mCancelDivider: ImageView

    override fun <T : ViewGroup> initView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        target: T
    ) {
        // Passing target as the root attaches the inflated layout to target and returns target
        // itself, so the lookups below search the whole host view.
        val child = View.inflate(context, DialogResIds.nx_search_view_layout_theme1, target)
        mSearchView = child.findViewById<View>(ResourceIds.animated_search_view) as InnerSearchView
        searchIcon = child.findViewById<View>(ResourceIds.animated_search_icon) as ImageView
        hintTextView = child.findViewById<View>(ResourceIds.animated_hint) as TextView
        cancelButton = child.findViewById<View>(ResourceIds.animated_cancel_button) as Button
        mCancelDivider = child.findViewById<View>(ResourceIds.cancel_divider) as ImageView
        // No default style resource (0) is given, so values come only from attrs, defStyleAttr and
        // the theme. The array is recycled at the end of initView, after its last read.
        val obtainStyledAttributes = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.NearSearchView,
            defStyleAttr,
            0
        )
        val searchBackgroundIndex = StyleableAttrs.NearSearchView_nxSearchBackground
        // hasValue tells an attribute left unset apart from one set explicitly, so the resource
        // default is used only when the attribute is absent.
        if (obtainStyledAttributes.hasValue(searchBackgroundIndex)) {
            mSearchView.setBackground(
                DrawableResources.getDrawable(
                    context,
                    obtainStyledAttributes,
                    searchBackgroundIndex
                )
            )
        } else {
            mSearchView.setBackgroundColor(
                context.resources.getColor(
                    ColorResources.NXcolor_search_view_search_background
                )
            )
        }
        val autoCompleteTextView: AutoCompleteTextView? = mSearchView.searchAutoComplete
        // TextView.setTextCursorDrawable(int) exists only from API 29, and the inner text field
        // may be null, so both conditions guard the call.
        if (Build.VERSION.SDK_INT >= 29 && autoCompleteTextView != null) {
            autoCompleteTextView.setTextCursorDrawable(DrawableIds.nx_cursor_default)
        }
        // The value is used in pixels, because unit 0 passed to setTextSize is
        // TypedValue.COMPLEX_UNIT_PX. For example, an attribute of 42px gives 42px text with no
        // further scaling.
        val dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(
            StyleableAttrs.NearSearchView_nxInputTextSize,
            context.resources.getDimensionPixelSize(dimen.NXcolor_search_view_input_text_size)
        )
        autoCompleteTextView?.setTextSize(0, dimensionPixelSize.toFloat())
        val dimensionPixelSize2 = context.resources.getDimensionPixelSize(
            dimen.NXcolor_search_view_cancel_margin
        )
        // Only the end padding is set, and it is relative to layout direction, so in RTL layouts
        // it lands on the left edge.
        autoCompleteTextView?.setPaddingRelative(0, 0, dimensionPixelSize2, 0)
        val color = obtainStyledAttributes.getColor(
            StyleableAttrs.NearSearchView_nxInputTextColor,
            context.resources.getColor(ColorResources.NXcolor_search_view_input_text_color)
        )
        autoCompleteTextView?.setTextColor(color)
        val color2 = obtainStyledAttributes.getColor(
            StyleableAttrs.NearSearchView_nxInputHintTextColor,
            context.resources.getColor(ColorResources.NXcolor_search_view_hint_color)
        )
        autoCompleteTextView?.setHintTextColor(color2)
        val normalHintColorIndex = StyleableAttrs.NearSearchView_nxNormalHintColor
        // The same state list colours both the text and the hint of the collapsed hint view, so
        // both follow its enabled and pressed states.
        val colorStateList = when (obtainStyledAttributes.hasValue(normalHintColorIndex)) {
            true -> obtainStyledAttributes.getColorStateList(normalHintColorIndex)
            false -> context.resources.getColorStateList(ColorResources.nx_color_search_view_hint_color_selector)
        }
        hintTextView.setHintTextColor(colorStateList)
        hintTextView.setTextColor(colorStateList)
        // Reads the size the layout gave, in pixels, rescales it with the current font scale, and
        // writes it back in pixels (unit 0), replacing the layout size.
        val textSize = hintTextView.textSize
        val resources = context.resources
        hintTextView.setTextSize(
            0,
            TextScaleUtil.scaleTextSize(textSize, resources.configuration.fontScale, 2)
        )
        val normalBackgroundIndex = StyleableAttrs.NearSearchView_nxNormalBackground
        if (obtainStyledAttributes.hasValue(normalBackgroundIndex)) {
            hintTextView.setBackgroundDrawable(
                DrawableResources.getDrawable(
                    context,
                    obtainStyledAttributes,
                    normalBackgroundIndex
                )
            )
        } else {
            hintTextView.setBackgroundResource(DrawableIds.nx_color_searchview_ex_background)
        }
        val searchHintIndex = StyleableAttrs.NearSearchView_nxSearchHint
        // setHint writes to both hintTextView and mSearchView, which are already bound above.
        // Without the attribute, the hint from the layout stays.
        if (obtainStyledAttributes.hasValue(searchHintIndex)) {
            setHint(obtainStyledAttributes.getString(searchHintIndex))
        }
        val searchIconIndex = StyleableAttrs.NearSearchView_nxColorSearchIcon
        if (obtainStyledAttributes.hasValue(searchIconIndex)) {
            searchIcon.setImageDrawable(
                DrawableResources.getDrawable(
                    context,
                    obtainStyledAttributes,
                    searchIconIndex
                )
            )
        } else {
            searchIcon.setImageDrawable(AppCompatResources.getDrawable(context, DrawableIds.nx_ic_search))
        }
        val cancelTextColorIndex = StyleableAttrs.NearSearchView_nxCancelTextColor
        if (obtainStyledAttributes.hasValue(cancelTextColorIndex)) {
            // The default 0 is never used here, because hasValue has already confirmed the
            // attribute is present.
            cancelButton.setTextColor(obtainStyledAttributes.getColor(cancelTextColorIndex, 0))
        }
        val cancelTextIndex = StyleableAttrs.NearSearchView_nxCancelText
        if (obtainStyledAttributes.hasValue(cancelTextIndex)) {
            cancelButton.setText(obtainStyledAttributes.getString(cancelTextIndex))
        } else {
            cancelButton.setText(StringResIds.NXcolor_search_view_text)
        }
        // The cancel button gets the same font-scale rescaling as the hint view.
        val textSize2 = cancelButton.textSize
        val resources2 = context.resources
        cancelButton.setTextSize(
            0,
            TextScaleUtil.scaleTextSize(textSize2, resources2.configuration.fontScale, 2)
        )
        val cancelDividerIndex = StyleableAttrs.NearSearchView_nxCancelDivider
        // The divider image is replaced only when the attribute resolves to a non-null drawable;
        // otherwise the layout's own image stays.
        if (obtainStyledAttributes.hasValue(cancelDividerIndex)) {
            DrawableResources.getDrawable(
                context,
                obtainStyledAttributes,
                cancelDividerIndex
            )?.let {
                mCancelDivider.setImageDrawable(it)
            }
        }
        // The lookup is nullable, so a layout without search_close_btn skips the icon change
        // instead of failing.
        val searchCloseView =
            mSearchView.findViewById<ImageView>(ResourceIds.search_close_btn)
        searchCloseView?.setImageDrawable(AppCompatResources.getDrawable(context, DrawableIds.nx_search_clear_selector))
        // The array must not be read after this point.
        obtainStyledAttributes.recycle()
    }

    override fun onCancel(state: Int) {
        // The state argument is ignored; every cancel delegates to hideSearch.
        hideSearch()
    }

    override fun switchModeAnimated(hint: Int) {
        // The parameter is a mode, not a hint. A request for the current mode returns at once, and
        // values other than 0 and 1 fall through both branches and do nothing.
        if (state.get() == hint) {
            return
        }
        if (hint == 1) {
            // When the flag is already set, the whole request is dropped, including the state
            // change. Only setMode clears the flag in this class.
            if (isAnimating.compareAndSet(false, true)) {
                state.set(1)
                searchIcon.visibility = View.INVISIBLE
                hintTextView.animate().alpha(0.0f).setDuration(delayMillis)
                    .setListener(HintFadeListener(this)).start()
                // Alpha is set to 0 before the view becomes VISIBLE, so it never shows at full
                // opacity for a frame before the fade-in starts.
                mSearchView.alpha = 0.0f
                mSearchView.visibility = View.VISIBLE
                mSearchView.animate().alpha(1.0f).setDuration(delayMillis).start()
                cancelButton.alpha = 0.0f
                cancelButton.visibility = View.VISIBLE
                mCancelDivider.visibility = View.VISIBLE
                // The fades on the hint, search field and cancel button share delayMillis, so they
                // run in parallel and end together.
                cancelButton.animate().alpha(1.0f).setDuration(delayMillis)
                    .setListener(SearchAnimListener(this)).start()
            }
        } else if (hint == 0 && isAnimating.compareAndSet(false, true)) {
            state.set(0)
            // Putting the pivot at the left edge and clearing rotationY shows the icon unflipped
            // before it fades in.
            searchIcon.pivotX = 0.0f
            searchIcon.rotationY = 0.0f
            searchIcon.visibility = View.VISIBLE
            searchIcon.animate().setDuration(delayMillis).alpha(1.0f)
                .setListener(SearchIconShowListener(this)).start()
            // The hint view starts at alpha 0 while the search field and cancel button start at
            // alpha 1, so the collapsed and open views cross-fade.
            hintTextView.alpha = 0.0f
            hintTextView.visibility = View.VISIBLE
            // A ViewPropertyAnimator keeps its listener across animations. Clearing it here stops
            // the HintFadeListener from the open path from firing when this fade ends.
            hintTextView.animate().alpha(1.0f).setDuration(delayMillis).setListener(null).start()
            mSearchView.alpha = 1.0f
            mSearchView.visibility = View.VISIBLE
            mSearchView.animate().alpha(0.0f).setDuration(delayMillis).start()
            cancelButton.alpha = 1.0f
            cancelButton.visibility = View.VISIBLE
            mCancelDivider.visibility = View.VISIBLE
            // This replaces the SearchAnimListener left on the cancel button by an earlier open.
            cancelButton.animate().alpha(0.0f).setDuration(delayMillis)
                .setListener(CancelHideListener(this)).start()
        }
    }

    override fun setStyle(style: Int) {
    }

    override fun setCancelButtonColor(color: Int) {
        cancelButton.setTextColor(color)
    }

    override fun setEditHintColor(color: Int) {
        // Colours the hint of the inner text field. This differs from setTextHintColor, which sets
        // the text colour of the collapsed hint view.
        mSearchView.searchAutoComplete.setHintTextColor(color)
    }

    override fun setEnabled(enabled: Boolean) {
        // Only these three views are affected; the search field keeps its own enabled state.
        searchIcon.isEnabled = enabled
        hintTextView.isEnabled = enabled
        cancelButton.isEnabled = enabled
    }

    override fun setCancelClickListener(listener: View.OnClickListener) {
        // One listener receives taps on the collapsed hint, the cancel button and the navigation
        // button, so it must use its View argument to tell them apart.
        hintTextView.isClickable = true
        hintTextView.setOnClickListener(listener)
        cancelButton.setOnClickListener(listener)
        val navButton = mSearchView.navButton
        navButton.isClickable = true
        navButton.setOnClickListener(listener)
    }

    override fun setHint(hint: CharSequence?) {
        // The same text goes to the collapsed hint and to the open field's query hint, which keeps
        // the two in step; null clears both.
        hintTextView.text = hint
        mSearchView.setQueryHint(hint)
    }

    override fun setTextHintColor(color: Int) {
        hintTextView.setTextColor(color)
    }
}
