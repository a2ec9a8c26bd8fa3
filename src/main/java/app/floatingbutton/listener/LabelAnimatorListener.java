package app.floatingbutton.listener;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import androidx.dynamicanimation.animation.SpringAnimation;

import com.oplus.nearx.uikit.widget.floatingbutton.NearFloatingButton;
import com.oplus.nearx.uikit.widget.floatingbutton.NearFloatingButtonLabel;

/**
 * 标签动画的开始与结束监听
 */
public class LabelAnimatorListener implements Animator.AnimatorListener {
    public final NearFloatingButton button;
    public final int index;
    public final ObjectAnimator animator;
    public final SpringAnimation controller;
    public final NearFloatingButtonLabel label;
    public final int visibility;

    public LabelAnimatorListener(NearFloatingButton button,
                                 int index,
                                 ObjectAnimator animator,
                                 SpringAnimation controller,
                                 NearFloatingButtonLabel label, int visibility) {
        this.button = button;
        this.index = index;
        this.animator = animator;
        this.controller = controller;
        this.label = label;
        this.visibility = visibility;
    }


    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        button.mainButton.setClickable(true);

        boolean lastLabel = button.isLastLabel(index);

        // Pairs with the detach in onAnimationStart; the saved listener is set back and
        // state.animating cleared only for the last label.
        if (lastLabel) {
            button.state.animating = false;
            button.setOnActionSelectedListener(button.actionSelectedListener);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        //第一个标签开始动画时，暂时移除选择监听
        NearFloatingButtonLabel bottomLabel = button.getLabel(index);
        // The selection listener is detached only when the label from getLabel(index) is child 0
        // of the button; a null label skips this.
        boolean firstChild = bottomLabel != null && button.indexOfChild(bottomLabel) == 0;

        if (firstChild) {
            button.state.animating = true;
            button.setOnActionSelectedListener(null);
        }

        // The passed animator starts from this start callback, so it runs alongside the animation
        // this listener is attached to.
        animator.start();

        // 运行中只记录待定位置，否则设置终点为0并启动
        this.controller.animateToFinalPosition(0.0F);

        // Clicks on the main button stay off while the animation runs and are switched back on in
        // onAnimationEnd. A cancelled Animator still calls onAnimationEnd, so clicks come back
        // either way.
        button.mainButton.setClickable(false);

        // Visibility is applied when the animation starts, not when it ends.
        label.setVisibility(visibility);
    }
}
