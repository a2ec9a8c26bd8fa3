/*
 * Handles the start and end of HintPainter's combined hint animation. On start it moves the cursor
 * to the end of the text; on end it restores the text colours and selects all the text.
 */
package app.widget.clear;

import android.animation.Animator;

public class HintAnimatorListener implements Animator.AnimatorListener{

    public final HintPainter owner;

    public HintAnimatorListener(HintPainter owner){
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        owner.editText.setSelection(owner.editText.length());
        // The field height is captured only once; a value already measured is kept.
        if(owner.textHeight <= 0F){
            owner.textHeight = (float)owner.editText.getHeight();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.applyTextColors(true,true,true);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
