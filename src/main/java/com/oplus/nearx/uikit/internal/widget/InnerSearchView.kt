/*
 * Looks up the search view's text field, container and nav, close and more buttons by resource id
 * during construction and exposes them. The text field is the nested auto-complete class, which
 * wraps each click listener it is given so that a listener set through the outer view hears every
 * click after that listener runs.
 */
package com.oplus.nearx.uikit.internal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import app.res.ResAttrs
import app.res.ResourceIds
import com.oplus.nearx.uikit.widget.NearSearchView

class InnerSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = ResAttrs.searchViewStyle) : SearchView(context, attrs, defStyleAttr) {

    /**
     * The view at this id must be an InnerSearchAutoComplete, since findViewById casts to the
     * declared type.
     */
    private val autoCompleteView: InnerSearchAutoComplete = findViewById(ResourceIds.search_src_text)
    val container: ViewGroup = findViewById(ResourceIds.container)
    val navButton: ImageView = findViewById(ResourceIds.animated_cancel)
    val closeButton: ImageView = findViewById(ResourceIds.search_close_btn)
    val moreButton: ImageView = findViewById(ResourceIds.more_button)

    val searchAutoComplete: AutoCompleteTextView
        get() = autoCompleteView

    fun setOnSearchViewClickListener(listener: NearSearchView.OnSearchViewClickListener) {
        autoCompleteView.onSearchViewClickListener = listener
    }

    class InnerSearchAutoComplete : SearchAutoComplete {

        var onSearchViewClickListener: NearSearchView.OnSearchViewClickListener? = null

        constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

        constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

        /**
         * Null is wrapped too, so the search-view listener still fires when no other click
         * listener is set.
         */
        override fun setOnClickListener(listener: View.OnClickListener?) {
            super.setOnClickListener(ClickListenerWrapper(listener))
        }

        /**
         * Always returns false without calling the superclass, so no key is consumed here before
         * the input method sees it.
         */
        override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
            return false
        }

        // Runs the wrapped listener first, then notifies the search view click listener.
        inner class ClickListenerWrapper(private val wrappedListener: View.OnClickListener?) : View.OnClickListener {

            override fun onClick(v: View?) {
                if (wrappedListener != null) {
                    wrappedListener.onClick(v)
                }
                // Read on each click, so a listener set after setOnClickListener still applies.
                onSearchViewClickListener?.onSearchViewClick()
            }
        }
    }
}
