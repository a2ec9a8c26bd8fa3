/*
 * Listens for the end of the height animation and passes the finished slide to the owning
 * NearSlideView's delete listener.
 */
package slide.anim;

import android.animation.Animator;

import com.oplus.nearx.uikit.widget.slideview.NearSlideView;

import ui.animation.slide.SlideViewHost;

public class SlideEndListener implements Animator.AnimatorListener {

    public final SlideAnimator slide;

    public SlideEndListener(SlideAnimator slide) {
        this.slide = slide;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * Android also calls this after cancel(); deleting is reset only when a listener is set.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // The cast requires the animator to be a SlideViewHost; any other SlideAnimator subclass
        // throws ClassCastException here.
        NearSlideView nearSlideView = ((SlideViewHost) slide).slideView;
        NearSlideView.OnDeleteListener callback = nearSlideView.deleteListener;
        if (callback != null) {
            nearSlideView.deleting = false;
            callback.onDelete();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
