/*
 * Plays a scale animation on the label's fab when a touch goes down and another when it goes up,
 * building a new AnimatorSet each time. Returning false leaves the event to the view's other
 * handlers, so normal press and click handling still runs.
 */
package app.floatingbutton.listener;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;

import com.oplus.nearx.uikit.widget.floatingbutton.NearFloatingButtonLabel;

/**
 * Label标签的触摸监听
 */
public class LabelTouchListener implements View.OnTouchListener {

    public final NearFloatingButtonLabel label;

    public LabelTouchListener(NearFloatingButtonLabel label) {
        this.label = label;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //点击动画
        if (event.getAction() == 0) {

            NearFloatingButtonLabel label = this.label;

            AnimatorSet set = new AnimatorSet();
            // Press grows the label's button from 1.0 to 1.1 in 66 ms. Release below returns it to 1.0 in 300 ms.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(label.fab, "scaleX", new float[]{1.0F, 1.1F});
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(label.fab, "scaleY", new float[]{1.0F, 1.1F});
            // The press curve is set on each animator; the release branch sets its curve on the
            // whole set instead.
            scaleX.setInterpolator(label.pressInterpolator);
            scaleY.setInterpolator(label.pressInterpolator);
            set.playTogether(scaleX, scaleY);
            set.setDuration(66L);
            set.start();

            //松开动画
        } else if (event.getAction() == 1) {

            NearFloatingButtonLabel label = this.label;

            AnimatorSet set = new AnimatorSet();
            // The start value is given explicitly, so a release before the press animation ends
            // jumps to 1.1 and then shrinks.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(label.fab, "scaleX", new float[]{1.1F, 1.0F});
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(label.fab, "scaleY", new float[]{1.1F, 1.0F});
            set.playTogether(scaleX, scaleY);
            set.setDuration(300L);
            set.setInterpolator(label.releaseInterpolator);
            set.start();
        }

        return false;
    }

}
