/*
 * Draws an outlined text field's box with a clear gap, and moves its floating hint between two
 * places. The drawable paints its gradient into an offscreen layer and erases cutoutBounds from
 * it. The nested state object keeps expanded and collapsed bounds, gravities, sizes and colours,
 * and recalculate turns them into one baseline point per place. updateCurrent and draw then blend
 * position, size and colour by expansionFraction. Bounds must be set before recalculate, and a
 * fraction change only moves between the places last computed.
 */
package app.edittext.style;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.graphics.ColorUtils;

/**
 * Box background of a NearEditText in outlined mode: its outline leaves a gap (cutoutBounds) where
 * the floating hint sits. HintLayoutState places and draws the hint itself.
 */
public class HintLayout extends GradientDrawable {
    public final RectF cutoutBounds = new RectF();
    /**
     * DST_OUT removes whatever lies under the drawn rect from the layer, and the paint's default
     * opaque colour clears the gap fully.
     */
    private final Paint cutoutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HintLayout() {
        cutoutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    /** A zero rect closes the gap again. */
    public void setCutout(float left, float top, float right, float bottom) {
        // Unchanged bounds skip the redraw, so calling this on each layout pass costs nothing when
        // the hint has not moved.
        if (left != cutoutBounds.left || top != cutoutBounds.top || right != cutoutBounds.right
                || bottom != cutoutBounds.bottom) {
            cutoutBounds.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The gap is cleared out of an offscreen layer, so what lies under the box still shows.
        int count = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
        super.draw(canvas);
        // Drawing the rect after super.draw erases only the box's own pixels; restoreToCount then
        // composites the layer with the gap left open.
        canvas.drawRect(cutoutBounds, cutoutPaint);
        canvas.restoreToCount(count);
    }

    /**
     * The hint text between its expanded place (inside the field, in the field's gravity) and its
     * collapsed place (above the text): expansionFraction 0 is expanded, 1 collapsed. Position,
     * size and colour move with the fraction.
     */
    public static class HintLayoutState {
        private final View view;
        private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        /**
         * Null until updateDrawableState runs; until then color() uses each list's default colour.
         */
        private int[] state;
        private float expandedX, expandedY, collapsedX, collapsedY, currentX, currentY;

        public Interpolator positionInterpolator;
        public Interpolator textSizeInterpolator;
        public int collapsedTextGravity = Gravity.TOP | Gravity.START;
        public int expandedTextGravity = Gravity.CENTER_VERTICAL | Gravity.START;
        public ColorStateList collapsedTextColor;
        public ColorStateList expandedTextColor;
        /**
         * Both sizes start equal, so the hint keeps one size across the whole fraction until a
         * size is changed.
         */
        public float collapsedTextSize = 15f;
        public float expandedTextSize = 15f;
        /** The size the hint is drawn at now. */
        public float textSize;
        /**
         * Starts at 0, the expanded place. textSize stays 0 and draw paints nothing until
         * updateCurrent or setTextSize sets it.
         */
        public float expansionFraction;
        public CharSequence text;
        public final Rect expandedBounds = new Rect();
        public final Rect collapsedBounds = new Rect();

        public HintLayoutState(View view) {
            this.view = view;
        }

        public void setCollapsedTextGravity(int gravity) {
            collapsedTextGravity = gravity;
            recalculate();
        }

        public void setExpandedTextGravity(int gravity) {
            expandedTextGravity = gravity;
            recalculate();
        }

        public void setCollapsedTextColor(ColorStateList color) {
            // Colour lists are compared by reference, so an equal but distinct list still triggers
            // a recalculate.
            if (collapsedTextColor != color) {
                collapsedTextColor = color;
                recalculate();
            }
        }

        public void setExpandedTextColor(ColorStateList color) {
            if (expandedTextColor != color) {
                expandedTextColor = color;
                recalculate();
            }
        }

        public void setExpandedTextSize(float size) {
            if (expandedTextSize != size) {
                expandedTextSize = size;
                recalculate();
            }
        }

        /**
         * Sets the drawn size only until the next updateCurrent, which recomputes it from the
         * fraction.
         */
        public void setTextSize(float size) {
            textSize = size;
            view.invalidate();
        }

        public void updateTypeface(Typeface typeface) {
            textPaint.setTypeface(typeface);
            recalculate();
        }

        public void setText(CharSequence text) {
            if (!TextUtils.equals(this.text, text)) {
                this.text = text;
                recalculate();
            }
        }

        public void setExpansionFraction(float fraction) {
            // The fraction is clamped first, so 1.3 is stored as 1. Only the current point and
            // size are redone, from the places computed by the last recalculate.
            fraction = Math.max(0f, Math.min(1f, fraction));
            if (fraction != expansionFraction) {
                expansionFraction = fraction;
                updateCurrent();
            }
        }

        /**
         * Neither bounds setter recalculates. Call recalculate after changing them, or the hint
         * stays at the old places.
         */
        public void setExpandedBounds(int left, int top, int right, int bottom) {
            expandedBounds.set(left, top, right, bottom);
        }

        public void setCollapsedBounds(int left, int top, int right, int bottom) {
            collapsedBounds.set(left, top, right, bottom);
        }

        /** Returns true when a colour depends on the state, so the view must be redrawn. */
        public boolean updateDrawableState(int[] state) {
            // The state is stored even when no list is stateful, so later color() calls use it.
            this.state = state;
            if ((collapsedTextColor != null && collapsedTextColor.isStateful())
                    || (expandedTextColor != null && expandedTextColor.isStateful())) {
                recalculate();
                return true;
            }
            return false;
        }

        public float getCollapsedTextHeight() {
            // Sets the shared paint's size as a side effect, and draw sets its own size again
            // before painting. Ascent is negative, so its negation is the height above the
            // baseline.
            textPaint.setTextSize(collapsedTextSize);
            return -textPaint.ascent();
        }

        public float getExpandedTextHeight() {
            textPaint.setTextSize(expandedTextSize);
            return -textPaint.ascent();
        }

        /** The collapsed hint's box: from its start, as wide as the text, one line high. */
        public void getCollapsedTextBounds(RectF bounds) {
            // Uses collapsedBounds.top rather than collapsedY, and the height covers the ascent
            // only, not the descent.
            float width = measure(collapsedTextSize);
            bounds.left = collapsedX;
            bounds.right = collapsedX + width;
            bounds.top = collapsedBounds.top;
            bounds.bottom = collapsedBounds.top + getCollapsedTextHeight();
        }

        /** Places the hint in both bounds for their gravity, then at the current fraction. */
        public void recalculate() {
            int direction = view.getLayoutDirection();
            collapsedX = x(collapsedBounds, collapsedTextGravity, collapsedTextSize, direction);
            collapsedY = y(collapsedBounds, collapsedTextGravity, collapsedTextSize);
            expandedX = x(expandedBounds, expandedTextGravity, expandedTextSize, direction);
            expandedY = y(expandedBounds, expandedTextGravity, expandedTextSize);
            updateCurrent();
        }

        public void draw(Canvas canvas) {
            if (TextUtils.isEmpty(text) || textSize <= 0f) {
                return;
            }
            textPaint.setTextSize(textSize);
            // blendARGB goes from the expanded colour at 0 to the collapsed one at 1, and a null
            // list blends towards transparent.
            textPaint.setColor(ColorUtils.blendARGB(color(expandedTextColor), color(collapsedTextColor), expansionFraction));
            canvas.drawText(text, 0, text.length(), currentX, currentY, textPaint);
        }

        private void updateCurrent() {
            // A null interpolator means linear. With expandedY 40, collapsedY 10 and fraction 0.5,
            // the baseline is 40 + (10 - 40) * 0.5 = 25; sizes 16 and 12 at fraction 0.25 give 16
            // + (12 - 16) * 0.25 = 15.
            float position = positionInterpolator != null ? positionInterpolator.getInterpolation(expansionFraction) : expansionFraction;
            float size = textSizeInterpolator != null ? textSizeInterpolator.getInterpolation(expansionFraction) : expansionFraction;
            currentX = expandedX + (collapsedX - expandedX) * position;
            currentY = expandedY + (collapsedY - expandedY) * position;
            textSize = expandedTextSize + (collapsedTextSize - expandedTextSize) * size;
            view.invalidate();
        }

        private float measure(float size) {
            if (text == null) {
                return 0f;
            }
            textPaint.setTextSize(size);
            return textPaint.measureText(text, 0, text.length());
        }

        private float x(Rect bounds, int gravity, float size, int direction) {
            // Absolute gravity resolves START and END by layout direction, so START in a
            // right-to-left layout becomes RIGHT and the text ends at bounds.right. Any other
            // horizontal value falls back to the left edge.
            switch (Gravity.getAbsoluteGravity(gravity, direction) & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.CENTER_HORIZONTAL:
                    return bounds.centerX() - measure(size) / 2f;
                case Gravity.RIGHT:
                    return bounds.right - measure(size);
                default:
                    return bounds.left;
            }
        }

        /** The baseline for the gravity: under the top, over the bottom, or centred. */
        private float y(Rect bounds, int gravity, float size) {
            textPaint.setTextSize(size);
            float ascent = textPaint.ascent();
            float descent = textPaint.descent();
            // With ascent -12 and descent 3, TOP puts the baseline 12 below bounds.top and BOTTOM
            // puts it 3 above bounds.bottom. Centring gives centerY + 4.5, so the middle of the
            // glyphs sits on the centre line.
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.BOTTOM:
                    return bounds.bottom - descent;
                case Gravity.TOP:
                    return bounds.top - ascent;
                default:
                    return bounds.centerY() - (ascent + descent) / 2f;
            }
        }

        private int color(ColorStateList list) {
            if (list == null) {
                return Color.TRANSPARENT;
            }
            return state != null ? list.getColorForState(state, list.getDefaultColor()) : list.getDefaultColor();
        }
    }
}
