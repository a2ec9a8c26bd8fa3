/*
 * Fills and strokes a squircle path built from the drawable's bounds and the corner radius and
 * stroke width kept in StrokeFillState. Fill and stroke colours live in the two paints and are
 * updated in onStateChange from fillTintList and strokeTintList. A tint list plus tint mode yields
 * one PorterDuff filter used by both paints, but a non-null state.colorFilter overrides it. Paths
 * are rebuilt lazily in draw while dirty is set, and both invalidateSelf and onBoundsChange set
 * it. Drawables made by newDrawable share one state object until mutate gives a drawable its own
 * copy.
 */
package app.drawable.tint;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.graphics.shape.ShapePaths;

public class StrokeFillDrawable extends Drawable {
    /**
     * 填充画笔
     */
    public Paint fillPaint = new Paint(1);

    /**
     * 描边画笔
     */
    public Paint strokePaint = new Paint(1);
    /**
     * 边界区域
     */
    public RectF boundsRect = new RectF();
    /**
     * 内部背景的路径
     */
    public Path fillPath = new Path();
    /**
     * 描边的路径
     */
    public Path strokePath = new Path();
    /**
     * 填充状态常量
     */
    public StrokeFillState state;

    /**
     * 是否是脏的
     */
    public boolean dirty;
    @Nullable
    public PorterDuffColorFilter tintFilter;

    @Nullable
    public PorterDuffColorFilter strokeTintFilter;

    /**
     * The constructor leaves dirty false, so the paths stay empty until invalidateSelf or a bounds
     * change marks them dirty; newDrawable sets dirty itself.
     */
    public StrokeFillDrawable(StrokeFillState state) {
        this.state = state;

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 创建Tint过滤器
     *
     * @param tintList Tint值
     * @param tintMode Tint模式
     */
    @Nullable
    public final PorterDuffColorFilter createTintFilter(@Nullable ColorStateList tintList, @Nullable PorterDuff.Mode tintMode) {
        if (tintList != null && tintMode != null) {
            // If the list has no entry for the current state, the fallback 0 is used, which is
            // fully transparent.
            int color = tintList.getColorForState(getState(), 0);
            return new PorterDuffColorFilter(color, tintMode);
        }
        return null;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        fillPaint.setColorFilter(state.colorFilter != null ? state.colorFilter : tintFilter);

        final int fillAlpha = fillPaint.getAlpha();
        // Scales the paint alpha by state.alpha without a division: for 255 the factor is 255 + 1
        // = 256, so 256 * 255 >>> 8 = 255 and the paint is unchanged; for 128 it is 129 * 255 =
        // 32895 >>> 8 = 128.
        fillPaint.setAlpha(((state.alpha + (state.alpha >>> 7)) * fillAlpha) >>> 8);

        strokePaint.setStrokeWidth(state.strokeWidth);
        strokePaint.setColorFilter(state.colorFilter != null ? state.colorFilter : strokeTintFilter);

        final int strokeAlpha = strokePaint.getAlpha();
        strokePaint.setAlpha(((state.alpha + (state.alpha >>> 7)) * strokeAlpha) >>> 8);

        //是否需要重建路径
        if (dirty) {
            // Both paths get the same bounds and corner radius, so the fill and the stroke follow
            // one outline.
            boundsRect.set(getBounds());
            ShapePaths.createSquirclePath(strokePath, boundsRect, state.cornerRadius);
            boundsRect.set(getBounds());
            ShapePaths.createSquirclePath(fillPath, boundsRect, state.cornerRadius);

            dirty = false;
        }

        // && binds tighter than ||, so a non-null tintFilter alone makes hasFill true, even when
        // the fill colour is transparent.
        final boolean hasFill = fillPaint != null && (fillPaint.getColor() != Color.TRANSPARENT) || tintFilter != null;
        // Likewise, a non-null strokeTintFilter alone makes hasStroke true, whatever the stroke
        // width or colour.
        final boolean hasStroke = strokePaint != null && strokePaint.getStrokeWidth() > 0 &&
                strokePaint.getColor() != Color.TRANSPARENT || strokeTintFilter != null;

        if (hasFill || hasStroke) {
            if (hasFill) {
                canvas.drawPath(fillPath, fillPaint);
            }

            if (hasStroke) {
                canvas.drawPath(strokePath, strokePaint);
            }
        }

        // Restores the original paint alphas so the scaling does not compound from one draw to the
        // next.
        fillPaint.setAlpha(fillAlpha);
        strokePaint.setAlpha(strokeAlpha);
    }

    @NonNull
    @Override
    public ConstantState getConstantState() {
        // Returns the live state object, not a copy; every drawable built from it shares changes
        // until it calls mutate.
        return state;
    }

    @Override
    public void invalidateSelf() {
        // Marks the paths for a rebuild on the next draw before requesting a redraw.
        dirty = true;
        super.invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        // The drawable reports stateful when any of the four tint lists is stateful, so
        // onStateChange receives state changes.
        return super.isStateful() ||
                (state.tintList != null && state.tintList.isStateful()) ||
                (state.altTintList != null && state.altTintList.isStateful()) ||
                (state.strokeTintList != null && state.strokeTintList.isStateful()) ||
                (state.fillTintList != null && state.fillTintList.isStateful());
    }

    @NonNull
    @Override
    public Drawable mutate() {
        // Each call replaces the state with a fresh copy; the tint lists and colour filter are
        // copied as references.
        state = new StrokeFillState(state);
        return this;
    }

    @Override
    public void onBoundsChange(@NonNull Rect bounds) {
        dirty = true;
        super.onBoundsChange(bounds);
    }

    @Override
    public boolean onStateChange(int[] state) {
        boolean change = false;
        //填充色改变的话
        if (this.state.fillTintList != null) {
            final int prevFillColor = fillPaint.getColor();
            // Using the previous colour as the fallback means a state with no entry in the list
            // counts as no change.
            final int newFillColor = this.state.fillTintList.getColorForState(state, prevFillColor);
            if (prevFillColor != newFillColor) {
                fillPaint.setColor(newFillColor);
                change = true;
            }
        }

        //描边改变的话
        if (this.state.strokeTintList != null) {
            final int prevStrokeColor = strokePaint.getColor();
            final int newStrokeColor = this.state.strokeTintList.getColorForState(state, prevStrokeColor);
            if (prevStrokeColor != newStrokeColor) {
                strokePaint.setColor(newStrokeColor);
                change = true;
            }
        }

        // With both tintList and tintMode set, the filter is rebuilt and a change is reported on
        // every state change, even when the colour is the same.
        if (this.state.tintList != null && this.state.tintMode != null) {
            tintFilter = createTintFilter(this.state.tintList, this.state.tintMode);
            strokeTintFilter = tintFilter;
            change = true;
        }

        if (change) {
            // invalidateSelf also sets dirty, so any change reported here rebuilds the paths on
            // the next draw.
            invalidateSelf();
        }

        return change;
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha is written into the shared state, so every drawable sharing it is affected unless
        // mutate was called.
        if (state.alpha != alpha) {
            state.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (state.colorFilter != colorFilter) {
            state.colorFilter = colorFilter;
            invalidateSelf();
        }
    }

    @Override
    public void setTint(int tintColor) {
        // A single colour becomes a stateless list, so the tint stays the same in every state.
        setTintList(ColorStateList.valueOf(tintColor));
    }

    @Override
    public void setTintList(@Nullable ColorStateList tint) {
        state.tintList = tint;
        // createTintFilter returns null when the list is null, so passing null removes the tint
        // from both paints.
        tintFilter = createTintFilter(tint, state.tintMode);
        strokeTintFilter = tintFilter;
        // This calls super.invalidateSelf, so dirty is not set and the paths are rebuilt only if
        // they were already dirty.
        super.invalidateSelf();
    }

    @Override
    public void setTintMode(@Nullable PorterDuff.Mode tintMode) {
        state.tintMode = tintMode;
        // A null mode likewise clears both tint filters.
        tintFilter = createTintFilter(state.tintList, tintMode);
        strokeTintFilter = tintFilter;
        super.invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, since the corners and stroke leave pixels uncovered.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * 填充状态常量类
     */
    public static final class StrokeFillState extends ConstantState {
        @Nullable
        public ColorFilter colorFilter = null;

        @Nullable
        public ColorStateList fillTintList = null;

        @Nullable
        public ColorStateList strokeTintList = null;

        @Nullable
        public ColorStateList altTintList = null;

        @Nullable
        public ColorStateList tintList = null;

        /**
         * SRC_IN is the default, so a tint list set on its own takes effect.
         */
        @Nullable
        public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

        /**
         * 255 is full opacity, and the scaling in draw then leaves the paint alpha unchanged.
         */
        public int alpha = 255;

        /**
         * 路径的圆角半径
         */
        public float cornerRadius;

        /**
         * 描边的宽度
         */
        public float strokeWidth;

        public StrokeFillState() {
        }

        /**
         * Copies every field, including alpha and tintMode.
         */
        public StrokeFillState(@NonNull StrokeFillState orig) {
            colorFilter = orig.colorFilter;
            alpha = orig.alpha;
            tintMode = orig.tintMode;
            fillTintList = orig.fillTintList;
            strokeTintList = orig.strokeTintList;
            altTintList = orig.altTintList;
            tintList = orig.tintList;
            strokeWidth = orig.strokeWidth;
            cornerRadius = orig.cornerRadius;
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }

        @NonNull
        @Override
        public Drawable newDrawable() {
            StrokeFillDrawable materialShapeDrawable = new StrokeFillDrawable(this);
            // Marks the new drawable dirty so its first draw builds the paths from its bounds.
            materialShapeDrawable.dirty = true;
            return materialShapeDrawable;
        }
    }
}
