/*
 * Stores each shake frame in HintPainter.shakeOffset only when the field was focused at start, and
 * redraws the field on every frame either way.
 */
package app.widget.clear;

import android.animation.ValueAnimator;

public class HintShakeListener implements ValueAnimator.AnimatorUpdateListener{
    public final HintPainter owner;

    public HintShakeListener(HintPainter owner){
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if(owner.focusedAtStart){
            owner.shakeOffset = (Float) valueAnimator.getAnimatedValue();
        }
        owner.editText.invalidate();
    }
}
