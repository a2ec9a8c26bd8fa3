/*
 * Drives a search bar with two states: collapsed, where a search icon and a hint label show, and
 * expanded (mode 1), where the input field, a cancel button and its divider show. initView must
 * run first, because it inflates the layout, fills the lateinit view fields and styles them from
 * XML attributes with resource fallbacks. setMode flips between the states at once, while
 * switchModeAnimated cross-fades them over delayMillis and attaches listener classes to the fades.
 * Both methods record the new mode in the inherited state first, so a repeat call with the same
 * mode returns at once.
 */
package app.edittext.style

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.res2.ColorResources
import app.res.dimen
import app.common.StringResIds
import app.res.DialogResIds
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.StyleableAttrs
import app.ui.DrawableResources
import app.ui.util.TextScaleUtil
import com.oplus.nearx.uikit.internal.widget.InnerSearchView
import com.oplus.nearx.uikit.widget.NearSearchView

class AnimatedSearchView : SearchViewController() {

    /**
     * These views are found in initView, and reading any of them before initView runs throws
     * because they are lateinit.
     */
    lateinit var mSearchView: InnerSearchView
    lateinit var searchIcon: ImageView
    lateinit var hintTextView: TextView
    lateinit var cancelButton: Button
    lateinit var mCancelDivider: ImageView

    override fun setSearchListener(listener: NearSearchView.OnAnimationListener) {
        this.listener = listener
    }

    /**
     * Switches with no animation, and any mode other than 1 counts as collapsed. Alphas are forced
     * back to 1 because an earlier fade may have left them partial. Running animations are not
     * cancelled and isAnimating is not consulted.
     */
    override fun setMode(mode: Int) {
        if (state.get() == mode) {
            return
        }
        this.state.set(mode)
        if (mode == 1) {
            getSearchView().alpha = 1f
            cancelButton.alpha = 1f
            getSearchView().apply {
                visibility = View.VISIBLE
            }
            cancelButton.visibility = View.VISIBLE
            mCancelDivider.visibility = View.VISIBLE
            hintTextView.visibility = View.GONE
            searchIcon.visibility = View.INVISIBLE
            // Expanding fires closeStartRunnable and then openFinishedRunnable, in that order,
            // right away.
            closeStartRunnable.run()
            openFinishedRunnable.run()
        } else {
            getSearchView().alpha = 1f
            searchIcon.rotationY = 0f
            hintTextView.alpha = 1f
            // Collapsing empties the query text so the input is blank the next time it shows.
            getSearchView().setQuery("", false)
            getSearchView().apply {
                visibility = View.GONE
            }
            cancelButton.visibility = View.GONE
            mCancelDivider.visibility = View.GONE
            hintTextView.visibility = View.VISIBLE
            searchIcon.visibility = View.VISIBLE
            // Collapsing fires openStartRunnable and then closeEndRunnable.
            openStartRunnable.run()
            closeEndRunnable.run()
        }
    }

    override fun getSearchView(): InnerSearchView {
        return mSearchView
    }

    /**
     * View.inflate with a non-null root attaches the layout to target and returns target, so the
     * lookups search all of target. The typed array is read throughout and recycled only at the
     * very end, so any new attribute read must come before recycle.
     */
    override fun <T : ViewGroup> initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, target: T) {
        val view = View.inflate(context, DialogResIds.nx_search_view_layout_theme1, target)
        mSearchView = view.findViewById(ResourceIds.animated_search_view)
        searchIcon = view.findViewById(ResourceIds.animated_search_icon)
        hintTextView = view.findViewById(ResourceIds.animated_hint)
        cancelButton = view.findViewById(ResourceIds.animated_cancel_button)
        mCancelDivider = view.findViewById(ResourceIds.cancel_divider)
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.NearSearchView, defStyleAttr, 0)
        if (typedArray.hasValue(StyleableAttrs.NearSearchView_nxSearchBackground)) {
            getSearchView().background = DrawableResources.getDrawable(context, typedArray, StyleableAttrs.NearSearchView_nxSearchBackground)
        } else {
            // Without nxSearchBackground the input gets a plain background color from resources.
            getSearchView().setBackgroundColor(context.resources.getColor(ColorResources.NXcolor_search_view_search_background))
        }
        val autoCompleteTextView = getSearchView().searchAutoComplete
        // setTextCursorDrawable exists only from Android 10 (API 29), hence the version check;
        // older devices keep the default cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            autoCompleteTextView?.run {
                setTextCursorDrawable(DrawableIds.nx_cursor_default)
            }
        }
        val textSize = typedArray.getDimensionPixelSize(StyleableAttrs.NearSearchView_nxInputTextSize, context.resources.getDimensionPixelSize(dimen.NXcolor_search_view_input_text_size))
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size from getDimensionPixelSize is applied
        // as raw pixels with no further scaling.
        autoCompleteTextView?.setTextSize(0, textSize.toFloat())
        val cancelMargin = context.resources.getDimensionPixelSize(dimen.NXcolor_search_view_cancel_margin)
        // Only end padding is set, equal to the cancel margin, while start, top and bottom become
        // 0.
        autoCompleteTextView?.setPaddingRelative(0, 0, cancelMargin, 0)
        val textColor = typedArray.getColor(StyleableAttrs.NearSearchView_nxInputTextColor, context.resources.getColor(ColorResources.NXcolor_search_view_input_text_color))
        autoCompleteTextView?.setTextColor(textColor)
        val hintColor = typedArray.getColor(StyleableAttrs.NearSearchView_nxInputHintTextColor, context.resources.getColor(ColorResources.NXcolor_search_view_hint_color))
        autoCompleteTextView?.setHintTextColor(hintColor)
        val normalHintColorStateList = if (typedArray.hasValue(StyleableAttrs.NearSearchView_nxNormalHintColor)) {
            typedArray.getColorStateList(StyleableAttrs.NearSearchView_nxNormalHintColor)
        } else {
            context.resources.getColorStateList(ColorResources.nx_color_search_view_hint_color_selector)
        }
        // The same color list serves as both the hint color and the text color of the collapsed
        // label, so it looks the same whether it shows hint or text.
        hintTextView.setHintTextColor(normalHintColorStateList)
        hintTextView.setTextColor(normalHintColorStateList)
        // The current pixel size, the configuration fontScale and 2 go to TextScaleUtil, and the
        // result is set in pixels, so it is not multiplied by the font scale again as an sp size
        // would be.
        val fontScale = TextScaleUtil.scaleTextSize(hintTextView.textSize, context.resources.configuration.fontScale, 2)
        hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScale)
        if (typedArray.hasValue(StyleableAttrs.NearSearchView_nxNormalBackground)) {
            val drawable = DrawableResources.getDrawable(context, typedArray, StyleableAttrs.NearSearchView_nxNormalBackground)
            hintTextView.setBackgroundDrawable(drawable)
        } else {
            hintTextView.setBackgroundResource(DrawableIds.nx_color_searchview_ex_background)
        }
        if (typedArray.hasValue(StyleableAttrs.NearSearchView_nxSearchHint)) {
            val hint = typedArray.getString(StyleableAttrs.NearSearchView_nxSearchHint)
            setHint(hint)
        }
        if (typedArray.hasValue(StyleableAttrs.NearSearchView_nxColorSearchIcon)) {
            val drawable = DrawableResources.getDrawable(context, typedArray, StyleableAttrs.NearSearchView_nxColorSearchIcon)
            searchIcon.setImageDrawable(drawable)
        } else {
            searchIcon.setImageDrawable(AppCompatResources.getDrawable(context, DrawableIds.nx_ic_search))
        }
        if (typedArray.hasValue(StyleableAttrs.NearSearchView_nxCancelTextColor)) {
            // The 0 default is never used because hasValue was checked first; without the
            // attribute the color from the layout stays.
            val color = typedArray.getColor(StyleableAttrs.NearSearchView_nxCancelTextColor, 0)
            cancelButton.setTextColor(color)
        }
        if (typedArray.hasValue(StyleableAttrs.NearSearchView_nxCancelText)) {
            val cancelText = typedArray.getString(StyleableAttrs.NearSearchView_nxCancelText)
            cancelButton.text = cancelText
        } else {
            cancelButton.setText(StringResIds.NXcolor_search_view_text)
        }
        val cancelTextSize = TextScaleUtil.scaleTextSize(cancelButton.textSize, context.resources.configuration.fontScale, 2)
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, cancelTextSize)
        if (typedArray.hasValue(StyleableAttrs.NearSearchView_nxCancelDivider)) {
            val drawable = DrawableResources.getDrawable(context, typedArray, StyleableAttrs.NearSearchView_nxCancelDivider)
            // A null drawable leaves the divider's image from the layout in place.
            if (drawable != null) {
                mCancelDivider.setImageDrawable(drawable)
            }
        }
        // The clear button may be absent from the inflated search view, so the lookup is
        // null-checked before its image is replaced.
        val closeBtn = getSearchView().findViewById<ImageView>(ResourceIds.search_close_btn)
        if (closeBtn != null) {
            closeBtn.setImageDrawable(AppCompatResources.getDrawable(context, DrawableIds.nx_search_clear_selector))
        }
        typedArray.recycle()
    }

    /**
     * The state argument is ignored, and cancelling always goes through hideSearch.
     */
    override fun onCancel(state: Int) {
        this.hideSearch()
    }

    /**
     * Only 0 and 1 do anything, and any other value or the current mode returns at once. If
     * isAnimating is already true the call is dropped without changing state, so a request during
     * a running fade is ignored; nothing in this method sets isAnimating back to false.
     */
    override fun switchModeAnimated(value: Int) {
        if (this.state.get() == value) {
            return
        }
        if (value == 1) {
            if (!this.isAnimating.compareAndSet(false, true)) {
                return
            }
            // state is set before the fades start, so setMode or another call with 1 during the
            // fade returns early.
            this.state.set(1)
            // The icon is hidden at once rather than faded.
            searchIcon.visibility = View.INVISIBLE
            hintTextView.animate()
                    .alpha(0.0f)
                    .setDuration(this.delayMillis)
                    .setListener(HintAnimatorListener(this))
                    .start()
            // The input is set to alpha 0 before it becomes VISIBLE and fades to 1, so it never
            // appears at full opacity first.
            getSearchView().apply {
                alpha = 0f
                visibility = View.VISIBLE
                animate().alpha(1f).setDuration(this@AnimatedSearchView.delayMillis).start()
            }
            cancelButton.apply {
                alpha = 0f
                visibility = View.VISIBLE
            }
            mCancelDivider.visibility = View.VISIBLE
            // The cancel button fades in alongside the input, and ExpandAnimatorListener receives
            // the end of that fade.
            cancelButton.animate()
                    .alpha(1f)
                    .setDuration(this.delayMillis)
                    .setListener(ExpandAnimatorListener(this))
                    .start()
        } else if (value == 0) {
            if (!this.isAnimating.compareAndSet(false, true)) {
                return
            }
            this.state.set(0)
            // pivotX and rotationY are reset so the icon shows unrotated. Its alpha animates to 1
            // from whatever value it has now, and SearchViewShowListener makes it VISIBLE again
            // when the animation ends.
            searchIcon.apply {
                pivotX = 0f
                rotationY = 0f
                visibility = View.VISIBLE
                animate()
                        .setDuration(this@AnimatedSearchView.delayMillis)
                        .alpha(1f)
                        .setListener(SearchViewShowListener(this@AnimatedSearchView))
                        .start()
            }
            hintTextView.apply {
                alpha = 0f
                visibility = View.VISIBLE
            }
            // setListener(null) removes the HintAnimatorListener left from expanding, because a
            // ViewPropertyAnimator keeps its listener for later animations on the same view.
            hintTextView.animate().alpha(1f).setDuration(this.delayMillis).setListener(null).start()
            // The input field stays visible while it fades to 0; CancelAnimatorListener sets it GONE
            // at the end.
            getSearchView().apply {
                alpha = 1f
                visibility = View.VISIBLE
                animate().alpha(0f).setDuration(this@AnimatedSearchView.delayMillis).start()
            }
            cancelButton.alpha = 1f
            cancelButton.visibility = View.VISIBLE
            mCancelDivider.visibility = View.VISIBLE
            // The cancel button starts fully opaque and fades out, and CancelAnimatorListener
            // receives the end of that fade.
            cancelButton.animate()
                    .alpha(0f)
                    .setDuration(this.delayMillis)
                    .setListener(CancelAnimatorListener(this))
                    .start()
        }
    }

    override fun setCancelButtonColor(color: Int) {
        cancelButton.setTextColor(color)
    }

    override fun setEditHintColor(color: Int) {
        getSearchView().searchAutoComplete.setHintTextColor(color)
    }

    /**
     * Only the icon, the hint label and the cancel button change; the input field and the divider
     * are not touched.
     */
    override fun setEnabled(enabled: Boolean) {
        searchIcon.isEnabled = enabled
        hintTextView.isEnabled = enabled
        cancelButton.isEnabled = enabled
    }

    /**
     * One listener serves the hint label, the cancel button and the input's nav button, so it can
     * tell them apart only by the clicked View.
     */
    override fun setCancelClickListener(listener: View.OnClickListener) {
        hintTextView.isClickable = true
        hintTextView.setOnClickListener(listener)
        cancelButton.setOnClickListener(listener)
        val navButton = getSearchView().navButton
        navButton.isClickable = true
        navButton.setOnClickListener(listener)
    }

    /**
     * Setting both keeps the collapsed label and the expanded input showing the same hint.
     */
    override fun setHint(sequence: CharSequence?) {
        hintTextView.text = sequence
        getSearchView().queryHint = sequence
    }

    override fun setTextHintColor(color: Int) = hintTextView.setTextColor(color)

    override fun setStyle(style: Int) {
    }
}
