/*
 * Creates the app bar's blur overlay once, when posted and only while the listener's reference is
 * set. It targets the bar's targetView, stores the overlay in colorBlurUtil and posts an
 * invalidate so the bar redraws.
 */
package ui.animation

import blur.engine.BlurOverlay
import com.oplus.nearx.uikit.widget.NearAppBarLayout

/**
 * 创建标题栏的模糊效果对象
 */
class AppBarBlurTask(val listener: NearAppBarLayout.BlurListener,
                     val appBarLayout: NearAppBarLayout) : Runnable {
    override fun run() {
        // Any exception is swallowed, so a failed run leaves colorBlurUtil null and a later run
        // can try again.
        try {
            if (listener.ref.get() != null) {
                if (appBarLayout.colorBlurUtil == null) {
                    val blurOverlay = BlurOverlay(appBarLayout)
                    // The reference is checked again after the overlay is built, so nothing is
                    // stored if it was cleared in between.
                    if (listener.ref.get() != null) {
                        blurOverlay.setTarget(appBarLayout.targetView)
                        appBarLayout.colorBlurUtil = blurOverlay
                        appBarLayout.post(object : Runnable {
                            override fun run() {
                                appBarLayout.invalidate()
                            }
                        })
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
