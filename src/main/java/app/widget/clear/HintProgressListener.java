/*
 * Stores each frame of the 0-to-1 progress animator in HintPainter.animatedProgress, whatever the
 * focus, without requesting a redraw.
 */
package app.widget.clear;

import android.animation.ValueAnimator;

public class HintProgressListener implements ValueAnimator.AnimatorUpdateListener{

    public final HintPainter owner;

    public HintProgressListener(HintPainter owner){
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        owner.animatedProgress =(Float) valueAnimator.getAnimatedValue();
    }
}
