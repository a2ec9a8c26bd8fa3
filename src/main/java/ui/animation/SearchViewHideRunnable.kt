/*
 * Runnable that passes the search view and 0 to applyToolBarChildVisibility.
 */
package ui.animation

import com.oplus.nearx.uikit.widget.NearSearchView

class SearchViewHideRunnable(val searchView: NearSearchView) : Runnable {
    override fun run() {
        NearSearchView.applyToolBarChildVisibility(searchView, 0)
    }
}
