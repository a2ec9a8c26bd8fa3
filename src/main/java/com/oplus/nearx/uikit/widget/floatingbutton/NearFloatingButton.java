package com.oplus.nearx.uikit.widget.floatingbutton;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.floatingbutton.listener.FloatingButtonClickListener;
import app.floatingbutton.listener.LabelAnimatorListener;

/**
 * A floating action button that opens a menu of actions (labels) above it. A tap on the main
 * button opens the menu, or, while it is open, runs the main action when a listener takes it and
 * closes the menu otherwise; a tap on an action reports it and closes the menu.
 */
public class NearFloatingButton extends LinearLayout {
    /**
     * In milliseconds. For example, the fourth label from the top starts 90 ms after the first.
     */
    private static final long LABEL_STAGGER = 30L;

    public interface OnChangeListener {
        /**
         * The main button was tapped while the menu was open; true when it was handled (the menu
         * then stays open).
         */
        boolean onMainActionSelected();
    }

    public interface OnActionSelectedListener {
        void onActionSelected(int actionId);
    }

    /**
     * expanded: the menu is open; animating: labels are coming in or going out.
     */
    public static class InstanceState {
        public boolean expanded;
        public boolean animating;
    }

    public final InstanceState state = new InstanceState();
    public final FloatingActionButton mainButton;
    public OnChangeListener onChangeListener;
    /**
     * The listener set by the caller; it is taken off while labels animate.
     */
    public OnActionSelectedListener actionSelectedListener;
    /**
     * Always the latest listener, and it receives the action taps. actionSelectedListener is kept
     * unchanged while labels animate.
     */
    private OnActionSelectedListener activeListener;

    public NearFloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        mainButton = new FloatingActionButton(context);
        mainButton.setOnClickListener(new FloatingButtonClickListener(this));
        addView(mainButton);
    }

    public void setMainButtonDrawable(Drawable drawable) {
        mainButton.setImageDrawable(drawable);
    }

    public void setOnChangeListener(OnChangeListener listener) {
        onChangeListener = listener;
    }

    public void setOnActionSelectedListener(OnActionSelectedListener listener) {
        activeListener = listener;
        // During an animation only activeListener takes the new listener.
        if (!state.animating) {
            actionSelectedListener = listener;
        }
    }

    /**
     * Adds an action above the others; it shows while the menu is open.
     */
    public NearFloatingButtonLabel addActionItem(int actionId, CharSequence text, Drawable icon) {
        NearFloatingButtonLabel label = new NearFloatingButtonLabel(getContext(), actionId, text, icon);
        // A label added while the menu is open shows at once; otherwise it stays hidden until the
        // menu opens.
        label.setVisibility(state.expanded ? VISIBLE : GONE);
        label.fab.setOnClickListener(v -> {
            if (activeListener != null) {
                activeListener.onActionSelected(actionId);
            }
            // The menu closes with a 300 ms animation after the action is reported. If the menu is
            // already closed, toggle returns at once.
            toggle(false, true, 300, true);
        });
        // Index 0 puts each new action at the top, so the main button always stays the last child.
        addView(label, 0);
        return label;
    }

    /**
     * The action at index, counted from the top (0 is the farthest from the main button), or null.
     */
    public NearFloatingButtonLabel getLabel(int index) {
        // The last child is the main button, so it is never returned. With three actions, indices
        // 0 to 2 are labels and 3 gives null.
        return index >= 0 && index < getChildCount() - 1 ? (NearFloatingButtonLabel) getChildAt(index) : null;
    }

    /**
     * Whether the label at index is the last to animate (the one next to the main button).
     */
    public boolean isLastLabel(int index) {
        // With three actions and the main button, the child count is 4, so index 2 is the last
        // label.
        return index == getChildCount() - 2;
    }

    /**
     * Opens or closes the menu. With animate, each label in turn (from the top) shows or hides,
     * fading in and springing into place over duration ms, while the main button and the action
     * listener wait.
     */
    public void toggle(boolean open, boolean animate, int duration, boolean fromUser) {
        // Asking for the state the menu is already in does nothing, so it starts no second
        // animation.
        if (state.expanded == open) {
            return;
        }
        // Set at once, before any animation ends, so a tap during the animation sees the new
        // state.
        state.expanded = open;
        int visibility = open ? VISIBLE : GONE;
        for (int index = 0; index < getChildCount() - 1; index++) {
            NearFloatingButtonLabel label = getLabel(index);
            if (!animate) {
                // Without animation only the visibility changes, and no animator is made.
                label.setVisibility(visibility);
                continue;
            }
            // Opening labels start half a main-button height lower, and the spring brings them to
            // 0. Closing labels start in place.
            label.setTranslationY(open ? mainButton.getHeight() / 2f : 0f);
            // 0 to 1 when opening, 1 to 0 when closing.
            ObjectAnimator fade = ObjectAnimator.ofFloat(label, View.ALPHA, open ? 0f : 1f, open ? 1f : 0f);
            fade.setDuration(duration);
            SpringAnimation spring = new SpringAnimation(label, DynamicAnimation.TRANSLATION_Y, 0f);
            ObjectAnimator scale = ObjectAnimator.ofPropertyValuesHolder(label,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 0.8f, 1f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.8f, 1f));
            scale.setDuration(duration);
            // The top label starts first, and each label below it starts 30 ms after the one
            // above.
            scale.setStartDelay(index * LABEL_STAGGER);
            // The fade, the spring and the final visibility are not started or set here; the
            // listener receives them.
            scale.addListener(new LabelAnimatorListener(this, index, fade, spring, label, visibility));
            scale.start();
        }
    }
}
