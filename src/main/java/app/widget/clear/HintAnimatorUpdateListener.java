/*
 * Copies each frame's integer value into TextInputHelper.lineStart and redraws the field. A
 * non-Integer animated value would fail the cast.
 */
package app.widget.clear;

import android.animation.ValueAnimator;

//回调在每一帧上，因为值的改变，会造成 每一帧都会改变
public class HintAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    public final TextInputHelper owner;

    public HintAnimatorUpdateListener(TextInputHelper owner){
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.lineStart=(Integer)(animation.getAnimatedValue());
        owner.editText.invalidate();
    }
}
