/*
 * Adds one ValueAnimator to Material's bottom-sheet behaviour. On each state change it runs from
 * the background drawable's interpolation to a target: 0 for STATE_EXPANDED and 1 for any other
 * state. The drawable is picked up on every layout, so no animation starts before the first layout
 * or when the background is another kind of drawable. Subclasses choose the listener that receives
 * the animator's frames by overriding createCornerListener.
 */
package com.oplus.nearx.uikit.widget.panel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;

import app.bottomsheet.listener.BottomSheetUpdateListener;

/**
 * The behaviour of a bottom panel: Material's bottom sheet (drag, fling and settle). When the
 * panel's background is a MaterialShapeDrawable (U), its corners square off while the panel is
 * expanded and round again when it leaves that state.
 */
public class NearBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    private static final long CORNER_DURATION = 300L;

    public MaterialShapeDrawable U;
    private final ValueAnimator cornerAnimator = new ValueAnimator();

    public NearBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerAnimator.setDuration(CORNER_DURATION);
        cornerAnimator.addUpdateListener(createCornerListener());
        addBottomSheetCallback(new BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Example: a sheet at interpolation 1 that starts dragging gets target 1 and does
                // not animate, while reaching STATE_EXPANDED runs the animator from 1 to 0.
                float target = newState == STATE_EXPANDED ? 0f : 1f;
                if (U != null && U.getInterpolation() != target) {
                    cornerAnimator.setFloatValues(U.getInterpolation(), target);
                    cornerAnimator.start();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    /**
     * This is called from the constructor before a subclass's own fields are set, so an override
     * may use only this and inherited state.
     */
    protected ValueAnimator.AnimatorUpdateListener createCornerListener() {
        return new BottomSheetUpdateListener(this);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        if (child.getBackground() instanceof MaterialShapeDrawable) {
            U = (MaterialShapeDrawable) child.getBackground();
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }
}
