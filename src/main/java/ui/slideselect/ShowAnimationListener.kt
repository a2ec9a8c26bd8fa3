/*
 * Marks the slide-select list view as animating while the show animation plays. On start it passes
 * true to setAnimationPregress on the cached list view, and on end it passes false.
 */
package ui.slideselect

import android.view.animation.Animation
import app.res.ResourceIds
import app.selector.widget.AnimationListenerAdapter
import com.oplus.nearx.uikit.widget.slideselect.NearSelectListView
import com.oplus.nearx.uikit.widget.slideselect.NearSlideSelectView

class ShowAnimationListener(
    private val slideSelectView: NearSlideSelectView,
) : AnimationListenerAdapter() {
    /**
     * The cast throws if the cached list_view is not a NearSelectListView.
     */
    override fun onAnimationEnd(animation: Animation) {
        (slideSelectView.findCachedView(ResourceIds.list_view) as NearSelectListView).setAnimationPregress(false)
    }

    override fun onAnimationStart(animation: Animation) {
        (slideSelectView.findCachedView(ResourceIds.list_view) as NearSelectListView).setAnimationPregress(true)
    }
}
