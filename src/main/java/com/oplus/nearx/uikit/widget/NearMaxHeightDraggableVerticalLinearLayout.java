/*
 * Extends the draggable panel with a height cap: maxHeight starts as the padded screen height
 * minus a vertical offset, and onMeasure clamps the height spec to it. The cap is recomputed when
 * the orientation flips or the offset is set. While attached in multi-window mode, a global layout
 * listener replaces the cap with the visible window height, adjusted for the status bar, and
 * requests layout. The listener is registered on attach and removed on detach.
 */
package com.oplus.nearx.uikit.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import app.device.util.CommonUtils;
import app.lib.sdk.widget.screen.ScreenUtil;

public class NearMaxHeightDraggableVerticalLinearLayout extends
        NearDraggableVerticalLinearLayout {
    /**
     * Subtracted from the padded height. It is changed through setMaxHeightVerticalOffset.
     */
    public int maxHeightVerticalOffset;
    /**
     * A value of 0 or less disables the cap in onMeasure.
     */
    public int maxHeight;
    public boolean isPortrait;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public NearMaxHeightDraggableVerticalLinearLayout(Context context,
                                                      AttributeSet attributeSet) {
        super(context, attributeSet);
        // These run after the superclass constructor, so the first cap is computed with an offset
        // of 0.
        this.maxHeight = 0;
        this.maxHeightVerticalOffset = 0;
        updateMaxHeight();
    }

    public void updateMaxHeight() {
        this.isPortrait = CommonUtils.isPortrait(getContext()
                .getResources().getConfiguration());
        // For example, a padded height of 2000 with offset 200 gives maxHeight 1800.
        this.maxHeight = CommonUtils.getPaddedHeight(getContext(), null)
                - this.maxHeightVerticalOffset;
    }

    public int getMaxHeight() {
        return this.maxHeight;
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Activity activity = CommonUtils.getActivity(getContext());
        // The listener is added only if the activity is in multi-window mode at attach time.
        // Entering multi-window later adds none.
        if (activity != null && CommonUtils.isInMultiWindowMode(activity)) {
            this.globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    Activity activity = CommonUtils.getActivity(getContext());
                    int visibleScreenHeight = CommonUtils.getVisibleScreenHeight(activity, null);
                    int screenHeight = CommonUtils.getScreenHeight(getContext());
                    boolean hasNavigationBar = ScreenUtil
                            .isNavigationBarShown(getContext());
                    int navigationBarHeight = 0;
                    if (hasNavigationBar) {
                        navigationBarHeight = ScreenUtil
                                .getNavigationBarHeight(getContext());
                    }
                    // Example: screen height 2400 and navigation bar 100 give 2300, so the
                    // threshold is 2300 / 4 = 575. A visible height of 500 is then ignored.
                    int availableHeight = screenHeight - navigationBarHeight;
                    if (CommonUtils.isInMultiWindowMode(activity) && visibleScreenHeight != 0) {
                        if (visibleScreenHeight != 0 && visibleScreenHeight >= availableHeight / 4) {
                            int adjustForStatusBar = CommonUtils.adjustForStatusBar(activity,
                                    visibleScreenHeight);
                            // Updating only on a changed, nonzero value while attached keeps
                            // requestLayout, which triggers another global layout, from looping on
                            // an unchanged value.
                            if (maxHeight != adjustForStatusBar && adjustForStatusBar != 0 &&
                                    isAttachedToWindow()) {
                                maxHeight = adjustForStatusBar;
                                requestLayout();
                            }
                        }
                    }
                }
            };
            getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        boolean portrait = false;
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            portrait = true;
        }
        // Only a flip between portrait and non-portrait recomputes the cap, using the new
        // configuration.
        if (this.isPortrait != portrait) {
            this.isPortrait = portrait;
            // This recomputation subtracts maxHeightVerticalOffset, like updateMaxHeight.
            this.maxHeight = CommonUtils.getPaddedHeight(getContext(), configuration)
                    - this.maxHeightVerticalOffset;
        }
    }

    public void onDetachedFromWindow() {
        // Removed before super so this observer stops calling back once the view leaves the
        // window.
        if (this.globalLayoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(this.globalLayoutListener);
            this.globalLayoutListener = null;
        }
        super.onDetachedFromWindow();
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int limit = this.maxHeight;
        // Mode 0 is UNSPECIFIED, and that spec passes through unchanged, as it does when there is
        // no cap. Otherwise the mode is kept and the size clamped: AT_MOST 2000 with limit 1800
        // becomes AT_MOST 1800, and EXACTLY 1000 stays EXACTLY 1000.
        super.onMeasure(widthMeasureSpec, (limit <= 0 || mode == 0) ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(Math.min(limit,
                size), mode));
    }

    public void setMaxHeightVerticalOffset(int maxHeightVerticalOffset) {
        this.maxHeightVerticalOffset = maxHeightVerticalOffset;
        // No layout is requested here, so the new cap takes effect at the next measure pass.
        updateMaxHeight();
    }

    public NearMaxHeightDraggableVerticalLinearLayout(Context context, AttributeSet attributeSet,
                                                      int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.maxHeight = 0;
        this.maxHeightVerticalOffset = 0;
        updateMaxHeight();
    }
}
