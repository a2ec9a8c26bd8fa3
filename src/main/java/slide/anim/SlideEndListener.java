package slide.anim;

import android.animation.Animator;

import com.oplus.nearx.uikit.widget.slideview.NearSlideView;

import ui.animation.slide.SlideViewHost;

/**
 * The animator given must also be a SlideViewHost; otherwise the cast below throws
 * ClassCastException.
 */
public class SlideEndListener implements Animator.AnimatorListener {

    public final SlideAnimator slide;

    public SlideEndListener(SlideAnimator slide) {
        this.slide = slide;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * Android also calls this after cancel(); G is reset only when L is set.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        NearSlideView nearSlideView = ((SlideViewHost) slide).slideView;
        NearSlideView.a callback = nearSlideView.L;
        if (callback != null) {
            nearSlideView.G = false;
            callback.a();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
