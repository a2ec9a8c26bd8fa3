/*
 * A ScrollView that caps its measured height at a maxHeight read from the nxScrollViewMaxHeight
 * attribute. It reports each scroll change to one optional listener. The cap is applied in
 * onMeasure, and the listener is notified from onScrollChanged after the base class has handled
 * the scroll.
 */
package com.oplus.nearx.uikit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import app.res.StyleableAttrs;

public class NearMaxHeightScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrolled(NearMaxHeightScrollView scrollView, int newScrollX, int newScrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * The default of 0 disables the cap. It is set only from the attribute in the constructor.
     */
    public int maxHeight;
    /**
     * Holds one listener. Setting another replaces it, and setting null stops notifications.
     */
    public ScrollViewListener scrollViewListener;

    public NearMaxHeightScrollView(Context context, AttributeSet attributeSet) {
        // Passing 0 means no default style attribute.
        this(context, attributeSet, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int limit = this.maxHeight;
        // Unlike the draggable layout, the cap always turns the spec into AT_MOST, even from
        // EXACTLY or UNSPECIFIED; e.g. limit 600 with an UNSPECIFIED size of 0 yields AT_MOST 600.
        if (limit > 0) {
            // For a bounded spec the smaller value wins: EXACTLY 800 with limit 600 gives AT_MOST
            // 600, and AT_MOST 400 stays at 400.
            int cap = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? limit : Math.min(limit, size);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(cap, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        ScrollViewListener listener = this.scrollViewListener;
        if (listener != null) {
            listener.onScrolled(this, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    public NearMaxHeightScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.scrollViewListener = null;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs.NearMaxHeightScrollView);
        // getDimensionPixelOffset truncates fractional pixels rather than rounding them.
        this.maxHeight = obtainStyledAttributes.getDimensionPixelOffset(StyleableAttrs.NearMaxHeightScrollView_nxScrollViewMaxHeight, 0);
        obtainStyledAttributes.recycle();
    }
}
