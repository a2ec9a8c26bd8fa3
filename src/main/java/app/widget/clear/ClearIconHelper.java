/*
 * Draws a text label inside a rounded rectangle and installs it as the end compound drawable of a
 * NearEditText. The constructor adds 6dp of bottom padding and sets the field's text size from
 * android:textSize, or 16sp when unset. setIconTextSize updates the label paint and caps its width
 * at eight times the size. It then re-applies the label through setText so it is re-ellipsized,
 * and calls updateIcon to resize and install the drawable. ClearIconDrawable measures its width
 * from displayText, so setText must run before updateIcon for the bounds to match the label.
 */
package app.widget.clear;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.oplus.nearx.uikit.widget.NearEditText;

public class ClearIconHelper {
    public NearEditText editText;
    public boolean hasClearIcon;
    public View.OnClickListener clickListener;
    public ClearIconDrawable clearIcon;

    public ClearIconHelper(final NearEditText editText, AttributeSet attrs,
        boolean hasClearIcon) {
        this.editText = editText;
        this.hasClearIcon = hasClearIcon;
        // ClearIconDrawable's field initializers read editText from this instance, so it has to be
        // created after editText is assigned.
        this.clearIcon = new ClearIconDrawable();

        int left = editText.getPaddingLeft();
        int top = editText.getPaddingTop();
        int right = editText.getPaddingRight();
        // Grows only the bottom padding by 6dp, e.g. 12px at density 2, and keeps the other three
        // sides.
        int bottom = (int) ((float) (editText.getPaddingBottom())
            + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F,
            editText.getResources().getDisplayMetrics()));
        editText.setPadding(left, top, right, bottom);

        if (attrs != null) {
            // textSize is read as pixels. The fallback is 16sp converted to pixels, and the else
            // branch passes 16 in sp units, so both paths give 16sp when the attribute is missing.
            TypedArray a = editText.getContext().obtainStyledAttributes(attrs,
                new int[]{android.R.attr.textSize});
            int textPixelSize = a.getDimensionPixelSize(0, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16.0F, editText.getResources().getDisplayMetrics()));
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textPixelSize);
            a.recycle();
        } else {
            editText.setTextSize(16.0F);
        }
    }

    /**
     * Does nothing when hasClearIcon is false. Uses the relative slots, so index 2 is the end
     * side, and keeps whatever start, top and bottom drawables were set.
     */
    public final void updateIcon() {
        if (hasClearIcon) {
            clearIcon.setBounds(0, 0, (int) clearIcon.iconWidth(), (int) clearIcon.iconHeight());
            Drawable[] oldCompoundDrawables = editText.getCompoundDrawablesRelative();
            editText.setCompoundDrawablesRelative(oldCompoundDrawables[0], oldCompoundDrawables[1],
                clearIcon, oldCompoundDrawables[3]);
            // Sets a 4sp padding only when none is set, so a padding chosen elsewhere is kept.
            if (editText.getCompoundDrawablePadding() == 0) {
                editText.setCompoundDrawablePadding((int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 4, editText.getResources().getDisplayMetrics()));
            }
        }
    }

    public void setIconTextSize(int size) {
        clearIcon.textSize = size;
        clearIcon.textPaint.setTextSize(clearIcon.textSize);
        // The width cap is in pixels, e.g. size 30 gives 240px; setText is re-run because the
        // measured width depends on the paint's size.
        clearIcon.maxWidth = 8 * size;
        clearIcon.setText(clearIcon.fullText);
        updateIcon();
    }

    public class ClearIconDrawable extends Drawable {

        /**
         * fullText keeps the caller's string, while displayText is what gets measured and drawn,
         * possibly shortened.
         */
        public String fullText = "";
        public String displayText = "";
        public Paint textPaint;
        public int textColor = 0xffffffff;
        public int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
            editText.getResources().getDisplayMetrics());
        public Paint bgPaint;
        public int backgroundColor = 0xff00ff00;
        /**
         * Initial cap of 112dp, replaced by eight times the text size once setIconTextSize is
         * called.
         */
        public float maxWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 112,
            editText.getResources().getDisplayMetrics());

        public ClearIconDrawable() {
            textPaint = new Paint();
            textPaint.setTextSize(textSize);
            bgPaint = new Paint();
        }

        /**
         * Fixed 24dp height, independent of the text size.
         */
        public float iconHeight() {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                editText.getResources().getDisplayMetrics());
        }

        /**
         * Text width plus 14dp, matching the 7dp left inset used in draw plus 7dp on the right;
         * e.g. a 100px label at density 2 gives 128px.
         */
        public float iconWidth() {
            return textPaint.measureText(displayText) + TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 14, editText.getResources().getDisplayMetrics());
        }

        public void setText(String fullText) {
            this.fullText = fullText;
            this.displayText = fullText;
            // Trim characters until the text fits, then end it with an ellipsis
            if (iconWidth() > maxWidth) {
                // Stops as soon as the text fits or only one character is left. The last kept
                // character is then swapped for the ellipsis, e.g. if "abcdef" first fits as
                // "abcd", the label becomes "abc…".
                for (; displayText.length() > 1; ) {
                    displayText = displayText.substring(0, displayText.length() - 1);
                    if (iconWidth() <= maxWidth) {
                        break;
                    }
                }
                displayText = displayText.substring(0, displayText.length() - 1) + '\u2026';
            }
        }

        @Override
        public void draw(Canvas canvas) {
            bgPaint.setColor(backgroundColor);
            bgPaint.setAntiAlias(true);
            bgPaint.setStyle(Paint.Style.FILL);

            // Paint state is reapplied on each draw because textSize and the colors are public
            // fields that can change between draws.
            textPaint.setTextSize(textSize);
            textPaint.setColor(textColor);
            textPaint.setAntiAlias(true);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.LEFT);

            // Ascent is negative, so the baseline h/2 + (descent − ascent)/2 − descent centers the
            // text box vertically, e.g. h 48, ascent −28, descent 8 gives 24 + 18 − 8 = 34.
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float top = fontMetrics.ascent;
            float bottom = fontMetrics.descent;
            // 画背景圆角矩形
            RectF rectF = new RectF(0, 0, iconWidth(), iconHeight());
            canvas.drawRoundRect(rectF,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.7f,
                    editText.getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.7f,
                    editText.getResources().getDisplayMetrics()),
                bgPaint);
            canvas.drawText(displayText,
                (float) (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 7,
                    editText.getResources().getDisplayMetrics()),
                (float) (iconHeight() / 2) + (bottom - top) / 2 - bottom, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and color filter are applied to the background paint only; the text paint is
            // left as it is.
            bgPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            bgPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
