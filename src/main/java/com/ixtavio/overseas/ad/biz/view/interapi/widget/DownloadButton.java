/*
 * Draws its own outline, fill and text instead of a normal TextView background, and keeps the
 * needed state in private fields. Every setter stores its value and calls invalidate, so onDraw
 * picks up the change. onDraw strokes a rounded rectangle and then fills part of it under a clip.
 * The text is drawn twice, each time clipped to one side of the fill edge, which lets it change
 * colour exactly where the fill stops. super.onDraw is never called, so the text drawn here is the
 * only text shown.
 */
package com.ixtavio.overseas.ad.biz.view.interapi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The CTA button: a rounded outline in the button colour (setBackgroundColor). State 0 is filled
 * whole; state 1 (downloading) is filled up to the progress, in percent. The text shows in the
 * cover colour over the filled part and in the text colour over the rest.
 */
public class DownloadButton extends TextView {
    private final RectF mRect = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mState;
    private float mProgress;
    /**
     * Colour of the outline and the fill. The overridden setBackgroundColor stores it instead of
     * setting a view background.
     */
    private int mButtonColor;
    private int mTextCoverColor;
    private float mRadius;

    public DownloadButton(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setState(int state) {
        mState = state;
        invalidate();
    }

    public void setProgress(float progress) {
        // Clamped to 0–100: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(progress, 100));
        invalidate();
    }

    public void setCurrentText(String text) {
        setText(text);
    }

    public void setTextCoverColor(int color) {
        mTextCoverColor = color;
        invalidate();
    }

    public void setButtonRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    public void setMaxLength(int maxLength) {
        // Replaces any existing input filters with a single length limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    public void setBackgroundColor(int color) {
        mButtonColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A one-dp stroke, in pixels.
        float stroke = getResources().getDisplayMetrics().density;
        // The rectangle is inset by half the stroke, so the outline stays inside the view and is
        // not cut off at the edges.
        mRect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        mPaint.setColor(mButtonColor);
        mPaint.setStrokeWidth(stroke);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
        // Any state other than 0 uses the progress. For example, width 200 at progress 30 fills 60
        // px.
        float filled = mState == 0 ? getWidth() : getWidth() * mProgress / 100;

        canvas.save();
        // Left part: the rectangle filled in the button colour, with the text in the cover colour
        // on top.
        canvas.clipRect(0, 0, filled, getHeight());
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
        drawText(canvas, mTextCoverColor);
        canvas.restore();

        canvas.save();
        // Right part: only the outline, already drawn, shows through, with the text in the normal
        // text colour.
        canvas.clipRect(filled, 0, getWidth(), getHeight());
        drawText(canvas, getCurrentTextColor());
        canvas.restore();
    }

    private void drawText(Canvas canvas, int color) {
        TextPaint paint = getPaint();
        paint.setColor(color);
        // Shortened with an ellipsis to the width inside the horizontal padding.
        CharSequence text = TextUtils.ellipsize(getText(), paint,
                getWidth() - getPaddingLeft() - getPaddingRight(), TextUtils.TruncateAt.END);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centred in the view. The baseline is (height − ascent − descent) / 2, where ascent is
        // negative; height 100, ascent −30 and descent 8 give (100 + 30 − 8) / 2 = 61.
        canvas.drawText(text, 0, text.length(), (getWidth() - paint.measureText(text, 0, text.length())) / 2,
                (getHeight() - metrics.ascent - metrics.descent) / 2, paint);
    }
}
