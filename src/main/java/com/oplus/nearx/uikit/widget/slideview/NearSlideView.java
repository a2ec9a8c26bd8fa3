/*
 * The row scrolls its own content through scrollX, from 0 to menuWidth, and onDraw paints the
 * button just past the right edge, so scrolling left uncovers it. onInterceptTouchEvent takes the
 * gesture from the children once the finger passes the touch slop or lands on the uncovered
 * button. onTouchEvent then drags the row, snaps it open or shut on release, or deletes it on a
 * tap. Once deleting is set, onTouchEvent consumes touches without acting on them.
 */
package com.oplus.nearx.uikit.widget.slideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.common.StringResIds;
import app.res.dimen;
import app.res2.ColorResources;
import ui.animation.slide.SlideViewHost;

/**
 * A list row whose content is dragged sideways to uncover its delete button, drawn after the
 * content's end. A tap on the uncovered button, or delete(), slides the row out and folds its
 * height away (SlideViewHost), then tells the OnDeleteListener.
 */
public class NearSlideView extends FrameLayout {

    public interface OnDeleteListener {
        void onDelete();
    }

    public OnDeleteListener deleteListener;
    /**
     * True from delete() until the listener has been told.
     */
    public boolean deleting;
    public final int menuWidth;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String deleteText;
    private final int touchSlop;
    private float downX;
    private int downScrollX;
    private boolean dragging;

    public NearSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        menuWidth = getResources().getDimensionPixelSize(dimen.NXcolor_slideview_menuitem_width);
        deleteText = getResources().getString(StringResIds.NXcolor_slide_delete);
        backgroundPaint.setColor(getResources().getColor(ColorResources.NXcolor_slideview_delete_background, context.getTheme()));
        textPaint.setColor(getResources().getColor(ColorResources.NXcolor_slideview_textcolor, context.getTheme()));
        textPaint.setTextSize(getResources().getDimension(dimen.NXcolor_slideview_textsize));
        textPaint.setTextAlign(Paint.Align.CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    public void delete() {
        if (deleting) {
            return;
        }
        deleting = true;
        new SlideViewHost(this).animatorSet.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The button spans x = width to width + menuWidth in content coordinates; for example,
        // width 1000 and menuWidth 200 give 1000 to 1200.
        int right = getWidth() + menuWidth;
        canvas.drawRect(getWidth(), 0, right, getHeight(), backgroundPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // This baseline centres the text vertically because ascent is negative: height 100, ascent
        // -30 and descent 8 give (100 + 30 - 8) / 2 = 61.
        canvas.drawText(deleteText, getWidth() + menuWidth / 2f, (getHeight() - metrics.ascent - metrics.descent) / 2f, textPaint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downScrollX = getScrollX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
        }
        // Touch x is in view coordinates, so with scrollX 200 and width 1000 the uncovered button
        // covers x 800 to 1000, and a down there is taken from the children.
        return dragging || (getScrollX() > 0 && ev.getX() >= getWidth() - getScrollX());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (deleting) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downScrollX = getScrollX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = dragging || Math.abs(ev.getX() - downX) > touchSlop;
                if (dragging) {
                    // Adds the drag distance to the scroll at the down, then clamps it: from
                    // downScrollX 200, a finger moved 50 px right gives 150.
                    scrollTo(Math.max(0, Math.min(menuWidth, downScrollX + (int) (downX - ev.getX()))), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                // With menuWidth 200, a release at scrollX 100 opens the row fully and one at 99
                // closes it.
                if (dragging) {
                    // Released half open or more: it stays open; otherwise it closes.
                    scrollTo(getScrollX() * 2 >= menuWidth ? menuWidth : 0, 0);
                } else if (getScrollX() > 0 && ev.getX() >= getWidth() - getScrollX()) {
                    // Repeat calls to delete() return early, and the deleting check above ignores
                    // later touches.
                    delete();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
