/*
 * Holds the shared search-view behaviour behind abstract view hooks. Subclasses supply the
 * InnerSearchView and the styling setters, and this base owns the animation flag, the listener and
 * four SearchRunnables bound to itself. showSearch focuses the query field and raises the
 * keyboard; hideSearch drops focus and hides the keyboard.
 */
package app.edittext.style

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import com.oplus.nearx.uikit.internal.widget.InnerSearchView
import com.oplus.nearx.uikit.widget.NearSearchView
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

@Suppress("UNUSED")
abstract class SearchViewController {
    var listener: NearSearchView.OnAnimationListener? = null

    /**
     * SearchRunnable codes 0 and 2 reset this to false.
     */
    val isAnimating = AtomicBoolean(false)
    val state = AtomicInteger(0)
    val delayMillis = 150L
    /**
     * Each runnable gets its code here: 0 for open finished, 3 for open start, 1 for close start
     * and 2 for close end.
     */
    val openFinishedRunnable = SearchRunnable(0, this)
    val openStartRunnable = SearchRunnable(3, this)
    val closeStartRunnable = SearchRunnable(1, this)
    val closeEndRunnable = SearchRunnable(2, this)

    abstract fun <T : ViewGroup> initView(context: Context, widget: AttributeSet?, defStyle: Int, earlyHostViewGroup: T)


    abstract fun getSearchView(): InnerSearchView

    abstract fun setCancelButtonColor(color: Int)

    abstract fun setEditHintColor(color: Int)

    abstract fun setCancelClickListener(listener: View.OnClickListener)

    abstract fun setMode(mode: Int)

    abstract fun switchModeAnimated(mode: Int)

    abstract fun setEnabled(enabled: Boolean)

    abstract fun setSearchListener(listener: NearSearchView.OnAnimationListener)

    abstract fun onCancel(state: Int)

    abstract fun setStyle(style: Int)

    abstract fun setHint(hint: CharSequence?)

    abstract fun setTextHintColor(color: Int)

    fun toggleSoftInput(child: View, show: Boolean) {
        // If the service is missing or is not an InputMethodManager, the as? cast yields null and
        // the call does nothing.
        val imm = child.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.run {
            if (show) {
                showSoftInput(child, 0)
            } else if (isActive) {
                hideSoftInputFromWindow(child.windowToken, 0)
            }
        }
    }

    fun showSearch() {
        val searchAutoComplete: AutoCompleteTextView = getSearchView().searchAutoComplete
        searchAutoComplete.run {
            // The focusable flags are set first because requestFocus returns false on a view that
            // cannot take focus.
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
        toggleSoftInput(getSearchView().searchAutoComplete, true)
    }

    fun hideSearch() {
        getSearchView().clearFocus()
        getSearchView().onWindowFocusChanged(false)
        toggleSoftInput(getSearchView().searchAutoComplete, false)
    }
}
