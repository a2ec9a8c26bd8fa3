/*
 * Applies each animated value to the animated view as its horizontal scroll, keeping the vertical
 * scroll at zero.
 */
package slide.anim;

import android.animation.ValueAnimator;

public class SlideScrollListener implements ValueAnimator.AnimatorUpdateListener {

    public final SlideAnimator slideAnimator;

    public SlideScrollListener(SlideAnimator slideAnimator) {
        this.slideAnimator = slideAnimator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value is an Integer because SlideAnimator builds this animator with ofInt.
        int scrollX = (int) animation.getAnimatedValue();
        slideAnimator.view.scrollTo(scrollX, 0);
    }
}
