/*
 * Fades in and widens a divider line inside the child view as the scrolling content moves up the
 * screen. On the first nested scroll start, the child's screen top is recorded and fixed
 * thresholds are derived from it. Every start then attaches a scroll listener to the target. That
 * listener reads the screen top of the target's first visible child, clamps how far it has risen
 * past those thresholds, and maps the result to the divider's alpha and width. Both steps share
 * the fields, and the listener relies on the first step's setup having run.
 */
package com.oplus.nearx.uikit.widget.statement;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.res.dimen;
import app.res.ResourceIds;

public class NearStatementBehavior extends CoordinatorLayout.Behavior {
    public int alphaOffset;
    public float alphaRatio;
    public int alphaRange;
    public int alphaStart;
    public int childTop;
    public int dividerBaseWidth;
    public ViewGroup.LayoutParams dividerParams;
    public Resources resources;
    public View divider;
    public int horizontalMargin;
    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the screen y coordinate read by both
     * steps.
     */
    public int[] location = new int[2];
    public int offsetValue;
    public int initialTop;
    public View scrollChild;
    public int widthEnd;
    public int widthRange;
    public float widthRatio;
    public int widthStart;
    public View scrollView;

    public NearStatementBehavior() {
    }

    /**
     * Only this constructor loads resources and the pixel ranges that the thresholds and ratios
     * depend on.
     */
    public NearStatementBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.resources = context.getResources();
        // 左右两侧边距之和
        horizontalMargin = resources.getDimensionPixelOffset(dimen.NXpreference_divider_margin_horizontal) * 2;
        // 透明度变化的滑动距离
        alphaRange = resources.getDimensionPixelOffset(dimen.NXpreference_line_alpha_range_change_offset);
        // 宽度变化的滑动距离
        widthRange = resources.getDimensionPixelOffset(dimen.NXpreference_divider_width_change_offset);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // initialTop stays at zero or below until the first setup, so this block runs once per
        // behavior after the child has a positive screen top.
        if (initialTop <= 0) {
            child.getLocationOnScreen(location);
            initialTop = location[1];
            scrollView = target;
            divider = child.findViewById(ResourceIds.divider_line);
            dividerBaseWidth = divider.getWidth();
            dividerParams = divider.getLayoutParams();
            // With initialTop 400 and alphaRange 100, alpha ramps as the content top moves from
            // 400 up to 300; the width ramp ends a fixed offset above initialTop and begins
            // widthRange further up.
            alphaStart = initialTop - alphaRange;
            widthEnd = initialTop - resources.getDimensionPixelOffset(dimen.NXpreference_divider_width_start_count_offset);
            widthStart = widthEnd - widthRange;
        }
        // Each nested scroll start installs a fresh listener, replacing any earlier one on the
        // target.
        target.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Uses the first visible child of the scroll view, or the scroll view itself when
                // it is not a ViewGroup or has no visible child.
                scrollChild = null;
                if (scrollView instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) scrollView;
                    if (viewGroup.getChildCount() > 0) {
                        for (int i = 0; i < viewGroup.getChildCount(); i++) {
                            if (viewGroup.getChildAt(i).getVisibility() == View.VISIBLE) {
                                scrollChild = viewGroup.getChildAt(i);
                                break;
                            }
                        }
                    }
                }
                if (scrollChild == null) {
                    scrollChild = scrollView;
                }
                scrollChild.getLocationOnScreen(location);
                childTop = location[1];
                // 与初始位比较，计算偏移量
                alphaOffset = 0;
                // Offset is initialTop minus childTop clamped to 0..alphaRange; childTop 350 gives
                // 50, so alpha 0.5.
                if (childTop < alphaStart) {
                    alphaOffset = alphaRange;
                } else if (childTop > initialTop) {
                    alphaOffset = 0;
                } else {
                    alphaOffset = initialTop - childTop;
                }
                offsetValue = alphaOffset;

                // alphaRatio>1 时不再更新透明度
                if (!(alphaRatio > 1)) {
                    alphaRatio = Math.abs((float) offsetValue) / alphaRange;
                    divider.setAlpha(alphaRatio);// 透明度随 alphaRatio 从0到1变化
                }

                // 根据偏移量计算分割线宽度
                if (childTop < widthStart) {
                    alphaOffset = widthRange;
                } else if (childTop > widthEnd) {
                    alphaOffset = 0;
                } else {
                    alphaOffset = widthEnd - childTop;
                }
                offsetValue = alphaOffset;
                widthRatio = Math.abs((float) offsetValue) / widthRange;
                // At widthRatio 0 both side margins are removed; at 1 the full base width is used.
                // With base 1000, margins 48 and ratio 0.5, the width is 976.
                dividerParams.width = (int) (dividerBaseWidth - (1 - widthRatio) * horizontalMargin);
                divider.setLayoutParams(dividerParams);
            }
        });

        // Returning false declines the nested scroll, so CoordinatorLayout sends this behavior no
        // further nested-scroll callbacks. The divider changes only through the listener.
        return false;
    }
}
