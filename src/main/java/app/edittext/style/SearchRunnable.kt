/*
 * Runs one search-view step chosen by the code given at construction. Codes 0 and 3 show search
 * and 1 and 2 hide it; 0 and 2 also clear isAnimating, and 2 empties the query. Each step notifies
 * the optional listener, and any other code does nothing.
 */
package app.edittext.style

class SearchRunnable(private val what: Int, private val control: SearchViewController): Runnable {

    override fun run() {
        when (what) {
            0 -> {
                control.showSearch()
                control.isAnimating.set(false)
                control.listener?.onAnimationEnd(1)
            }

            1 -> {
                control.hideSearch()
                control.listener?.onAnimationStart(1)
            }

            2 -> {
                control.hideSearch()
                control.isAnimating.set(false)
                control.getSearchView().setQuery("", false)
                control.listener?.onAnimationEnd(0)
            }

            3 -> {
                control.showSearch()
                control.listener?.onAnimationStart(0)
            }
        }
    }

}
