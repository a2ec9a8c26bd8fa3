/*
 * Copies each frame of the hint alpha animator into HintPainter.hintAlpha, but only when the field
 * had focus as the animation began.
 */
package app.widget.clear;

import android.animation.ValueAnimator;

public class HintAlphaListener implements ValueAnimator.AnimatorUpdateListener{
    public final HintPainter owner;

    public HintAlphaListener(HintPainter owner){
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if(owner.focusedAtStart){
            owner.hintAlpha = (Float) valueAnimator.getAnimatedValue();
        }
    }
}
