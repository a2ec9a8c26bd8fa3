/*
 * Keeps the same sheet and corner animator as NearBottomSheetBehavior and changes only the
 * listener that receives the animator's frames, which the super constructor creates once.
 */
package com.oplus.nearx.uikit.widget.panel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.bottomsheet.listener.GuideBehaviorUpdateListener;

/**
 * The behaviour of a guide panel: a NearBottomSheetBehavior whose corners follow
 * GuideBehaviorUpdateListener.
 */
public class NearGuideBehavior<V extends View> extends NearBottomSheetBehavior<V> {

    public NearGuideBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ValueAnimator.AnimatorUpdateListener createCornerListener() {
        return new GuideBehaviorUpdateListener(this);
    }
}
