/*
 * Copies each integer frame into TextInputHelper.lineEnd and invalidates the field so the line is
 * redrawn at that end.
 */
package app.widget.clear;

import android.animation.ValueAnimator;

public class UnfocusAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextInputHelper owner;

    public UnfocusAnimatorUpdateListener(TextInputHelper owner){
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        owner.lineEnd=(Integer)(valueAnimator.getAnimatedValue());
        owner.editText.invalidate();
    }
}
