/*
 * Runnable that sets the search view's searchBehavior mode to the stored position.
 */
package ui.animation

import com.oplus.nearx.uikit.widget.NearSearchView

class ViewVisibilityRunnable(val searchView:NearSearchView, val position: Int) : Runnable {
    override fun run() {
        searchView.searchBehavior.setMode(position)
    }

}
