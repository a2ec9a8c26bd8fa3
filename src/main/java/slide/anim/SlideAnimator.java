/*
 * Builds an animator set that scrolls a view horizontally and changes its layout height at the
 * same time. The scroll runs for 330 ms, and the height runs for 400 ms after a 10 ms delay, both
 * on the same easing curve. SlideScrollListener applies the scroll values, and SlideEndListener
 * reacts when the height animation ends. The set is built here but not started.
 */
package slide.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.PathInterpolator;

public abstract class SlideAnimator {

    public AnimatorSet animatorSet;
    public ObjectAnimator heightAnimator;
    public ValueAnimator scrollAnimator;
    public View view;
    public HeightHolder heightTarget;

    public SlideAnimator(View view, int startScrollX, int endScrollX, int startHeight,
                         int endHeight) {
        this.view = view;
        scrollAnimator = ValueAnimator.ofInt(startScrollX, endScrollX);
        scrollAnimator.setDuration(330);
        scrollAnimator.setInterpolator(new PathInterpolator(0.3f, 0f, 0.1f, 1f));
        scrollAnimator.addUpdateListener(new SlideScrollListener(this));
        heightTarget = new HeightHolder(view);
        // ObjectAnimator finds setHeight by reflection from the property name "height", so
        // renaming that method breaks the animation.
        heightAnimator = ObjectAnimator.ofInt(heightTarget, "height", startHeight, endHeight);
        heightAnimator.setInterpolator(new PathInterpolator(0.3f, 0f, 0.1f, 1f));
        heightAnimator.setDuration(400);
        heightAnimator.setStartDelay(10);
        heightAnimator.addListener(new SlideEndListener(this));

        animatorSet = new AnimatorSet();
        // Both animators start together, so the set ends after the height animation, at about 410
        // ms.
        animatorSet.play(scrollAnimator).with(heightAnimator);
    }

    /**
     * 辅助类：高度动画的目标对象
     */
    public static class HeightHolder {
        public final View view;

        public HeightHolder(View view) {
            this.view = view;
        }

        public void setHeight(int height) {
            // Writes to the existing layout params, so the view must already have them;
            // requestLayout makes the new height take effect.
            view.getLayoutParams().height = height;
            view.requestLayout();
        }
    }

}
