/*
 * Draws an indeterminate spinner: a fixed background ring plus an arc whose start and sweep change
 * on each frame. A repeating 480 ms ValueAnimator only triggers invalidate, through a weakly held
 * listener. onDraw itself advances the angle by a fixed step, so spin speed follows the redraw
 * rate, not the animator's value. The attach, visibility and window-visibility callbacks create,
 * start and cancel the animator, tracked by the animatorCreated and animatorStarted flags. A
 * TouchHelper exposes the whole view to accessibility as one item carrying a loading description.
 */
package com.oplus.nearx.uikit.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;

import app.res.dimen;
import app.res.ResAttrs;
import app.common.StringResIds;
import app.res.StyleableAttrs;
import app.ui.DarkModeUtil;
import app.ui.ThemeUtil;
import nearx.ui.kit.base.internal.util.TouchHelper;

import java.lang.ref.WeakReference;

public class NearLoadingView extends View {
    /**
     * Width and height come from attributes or the default length, and onMeasure reports exactly
     * these regardless of the parent's specs.
     */
    public int loadingViewWidth;
    public int loadingViewHeight;
    /**
     * Selects the stroke: 1 (the default) gives the medium width, 2 the large width, and any other
     * value the base width.
     */
    public int loadingViewType;
    public int strokeWidth;
    public int mediumStrokeWidth;
    public int largeStrokeWidth;
    public int loadingViewColor;
    public int bgCircleColor;
    public float halfStrokeWidth;
    public float currentStrokeWidth;
    public float centerX;
    public float centerY;
    public float radius;
    /**
     * Current rotation in degrees, kept in [0, 360) by onDraw.
     */
    public float degree;
    public RectF arcRect;
    public Paint arcPaint;
    public Paint bgCirclePaint;
    public ValueAnimator animator;
    /**
     * Both flags are cleared on detach. animatorStarted is also cleared when the view becomes
     * non-visible, so the next visible or attach event restarts the animator.
     */
    public boolean animatorCreated;
    public boolean animatorStarted;
    public TouchHelper mAccessibilityHelper;

    public String mContentDescription;

    /**
     * Holds the view through a WeakReference, so the animator's listener does not keep the view
     * reachable. Once the view is gone, updates do nothing.
     */
    public static class AnimationInvalidator implements ValueAnimator.AnimatorUpdateListener {
        public WeakReference<NearLoadingView> viewRef;

        public AnimationInvalidator(NearLoadingView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            valueAnimator.getAnimatedFraction();
            NearLoadingView view = (NearLoadingView) this.viewRef.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }

    public TouchHelper.Callback touchHelperCallback = new TouchHelper.Callback() {
        @Override
        public int getVirtualViewAt(float x, float y) {
            // Any point inside the loading bounds maps to virtual item 0. A point outside returns
            // -1, meaning no item.
            return (x >= 0.0f && x <= ((float) loadingViewWidth) && y >= 0.0f && y <= ((float) loadingViewHeight)) ? 0 : -1;
        }

        @Override
        public void getItemBounds(int position, Rect rect) {
            if (position == 0) {
                // Only item 0 has bounds. For other positions the rect is left untouched.
                rect.set(0, 0, loadingViewWidth, loadingViewHeight);
            }
        }

        @Override
        public void performAction(int position, int action, boolean selected) {
        }

        @Override
        public CharSequence getItemDescription(int position) {
            // The constructor fills mContentDescription from a string resource, so the fallback
            // applies only if the public field is later cleared.
            return mContentDescription != null ? mContentDescription : getClass().getSimpleName();
        }

        @Override
        public CharSequence getClassName() {
            return null;
        }

        @Override
        public int getCurrentPosition() {
            return -1;
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public int getDisabledPosition() {
            return -1;
        }
    };

    public NearLoadingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, ResAttrs.NXcolorLoadingViewStyle);
    }

    public final void createAnimator() {
        // The 0..1 values are never used for drawing. Only the update cadence matters, because
        // each update just schedules a redraw.
        this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.animator.setDuration(480);
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.addUpdateListener(new AnimationInvalidator(this));
        // 1 is ValueAnimator.RESTART and -1 is INFINITE, so updates keep coming until cancel.
        this.animator.setRepeatMode(1);
        this.animator.setRepeatCount(-1);
        this.animator.setInterpolator(new LinearInterpolator());
    }

    /**
     * The loading view style attribute is always used, whatever style is passed in.
     */
    public NearLoadingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, ResAttrs.NXcolorLoadingViewStyle);
        this.loadingViewWidth = 0;
        this.loadingViewHeight = 0;
        this.loadingViewType = 1;
        this.mContentDescription = null;
        this.animatorCreated = false;
        this.animatorStarted = false;
        DarkModeUtil.allowForceDark(this, false);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs.NearLoadingView,
                ResAttrs.NXcolorLoadingViewStyle, 0);
        int dimensionPixelSize = getResources().getDimensionPixelSize(dimen.NXcolor_loading_view_default_length);
        this.loadingViewWidth = obtainStyledAttributes.getDimensionPixelSize(StyleableAttrs.NearLoadingView_NXcolorLoadingViewWidth, dimensionPixelSize);
        this.loadingViewHeight = obtainStyledAttributes.getDimensionPixelSize(StyleableAttrs.NearLoadingView_NXcolorLoadingViewHeight, dimensionPixelSize);
        this.loadingViewType = obtainStyledAttributes.getInteger(StyleableAttrs.NearLoadingView_NXcolorLoadingViewType, 1);
        int themeColorOrDefault = ThemeUtil.getThemeColorOrDefault(context, ResAttrs.nxTintControlNormal, 0);
        int themeColorOrDefault2 = ThemeUtil.getThemeColorOrDefault(context, ResAttrs.NXcolorTintLightNormal, 0);
        this.loadingViewColor = obtainStyledAttributes.getColor(StyleableAttrs.NearLoadingView_NXcolorLoadingViewColor, themeColorOrDefault);
        this.bgCircleColor = obtainStyledAttributes.getColor(StyleableAttrs.NearLoadingView_NXcolorLoadingViewBgCircleColor,
                themeColorOrDefault2);
        obtainStyledAttributes.recycle();
        this.strokeWidth = context.getResources().getDimensionPixelSize(dimen.NXcolor_circle_loading_strokewidth);
        this.mediumStrokeWidth = context.getResources().getDimensionPixelSize(dimen.NXcolor_circle_loading_medium_strokewidth);
        this.largeStrokeWidth = context.getResources().getDimensionPixelSize(dimen.NXcolor_circle_loading_large_strokewidth);
        // Worked cases: type 0 keeps strokeWidth, type 1 switches to mediumStrokeWidth, and type 2
        // to largeStrokeWidth. Both paints below use the chosen width.
        this.currentStrokeWidth = (float) this.strokeWidth;
        if (1 == this.loadingViewType) {
            this.currentStrokeWidth = (float) this.mediumStrokeWidth;
        } else if (2 == this.loadingViewType) {
            this.currentStrokeWidth = (float) this.largeStrokeWidth;
        }
        this.mAccessibilityHelper = new TouchHelper(this, this.touchHelperCallback);
        ViewCompat.setAccessibilityDelegate(this, this.mAccessibilityHelper);
        // 1 is IMPORTANT_FOR_ACCESSIBILITY_YES, so the TouchHelper's virtual item is reported.
        setImportantForAccessibility(1);
        this.mContentDescription = context.getString(
                StringResIds.NXcolor_loading_view_access_string);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.arcPaint = new Paint(1);
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setColor(this.loadingViewColor);
        this.arcPaint.setStrokeWidth(this.currentStrokeWidth);
        // Round caps soften the arc ends. The background circle is a full ring, so it keeps the
        // default cap.
        this.arcPaint.setStrokeCap(Paint.Cap.ROUND);
        this.bgCirclePaint = new Paint(1);
        this.bgCirclePaint.setColor(this.bgCircleColor);
        this.bgCirclePaint.setStyle(Paint.Style.STROKE);
        this.bgCirclePaint.setStrokeWidth(this.currentStrokeWidth);
    }

    public final void initRect() {
        // The radius comes from centerX alone, so the width sets the size. For example, width 48
        // and stroke 4 give half 2, centerX 24, radius 22 and rect (2, 2, 46, 46). An odd width of
        // 49 also gives centerX 24 by integer division.
        this.halfStrokeWidth = this.currentStrokeWidth / 2.0f;
        this.centerX = (float) (getWidth() / 2);
        this.centerY = (float) (getHeight() / 2);
        this.radius = this.centerX - this.halfStrokeWidth;
        float f2 = this.centerX;
        float f3 = this.radius;
        this.arcRect = new RectF(f2 - f3, f2 - f3, f2 + f3, f2 + f3);
    }

    public final void startAnimator() {
        // Does nothing before the first attach or after detach, when the animator is null.
        if (this.animator != null) {
            // Cancelling first makes start begin again from fraction 0 rather than act on a
            // running animator.
            if (this.animator.isRunning()) {
                this.animator.cancel();
            }
            this.animator.start();
        }
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animator is created once per attachment and started once. Detach clears both flags,
        // so the next attach builds a fresh animator.
        if (!this.animatorCreated) {
            createAnimator();
            this.animatorCreated = true;
        }
        if (!this.animatorStarted) {
            startAnimator();
            this.animatorStarted = true;
        }
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the animator and its listeners, so a detached view gets no further redraw
        // requests.
        if (this.animator != null) {
            this.animator.cancel();
            this.animator.removeAllListeners();
            this.animator.removeAllUpdateListeners();
            this.animator = null;
        }
        this.animatorCreated = false;
        this.animatorStarted = false;
    }

    public void onDraw(Canvas canvas) {
        // Advance the arc by 6 degrees on every frame.
        this.degree = (this.degree + 6.0f) % 360.0f;
        // The ring is drawn before the rotation, centered at (centerX, centerX) to match arcRect.
        canvas.drawCircle(this.centerX, this.centerX, this.radius, this.bgCirclePaint);
        canvas.save();
        // drawArc measures 0 degrees at three o'clock, so rotating by -90 moves the arc's zero
        // point to twelve o'clock.
        canvas.rotate(-90.0f, this.centerX, this.centerY);
        if (this.arcRect == null) {
            initRect();
        }
        // The start angle trails degree by 30. The sweep is 60 at degree 0 and 120 at degree 180,
        // so the arc grows and shrinks once per turn. At degree 6: |174/180| ≈ 0.967, and (2 −
        // 0.967) × 60 ≈ 62.
        canvas.drawArc(this.arcRect, this.degree - 30.0f,
                (2.0f - Math.abs((180.0f - this.degree) / 180.0f)) * 60.0f, false,
                this.arcPaint);
        canvas.restore();
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Builds the rect only if it is missing, whereas onSizeChanged always rebuilds it.
        if (this.arcRect == null) {
            initRect();
        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent constraints are ignored, and the base measurement is skipped.
        setMeasuredDimension(this.loadingViewWidth, this.loadingViewHeight);
    }

    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        initRect();
    }

    public void onVisibilityChanged(View view, int visibility) {
        super.onVisibilityChanged(view, visibility);
        // 0 is View.VISIBLE. An existing animator is reused unless detach discarded it.
        if (visibility == 0) {
            if (!this.animatorCreated) {
                createAnimator();
                this.animatorCreated = true;
            }
            if (!this.animatorStarted) {
                startAnimator();
                this.animatorStarted = true;
                return;
            }
            return;
        }
        // Cancelling keeps animatorCreated true, so becoming visible again restarts the same
        // animator.
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.animatorStarted = false;
    }

    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == 0) {
            // Starts without checking or updating the flags. startAnimator does nothing if detach
            // has already cleared the animator.
            startAnimator();
        } else if (this.animator != null) {
            this.animator.cancel();
        }
    }
}
