/*
 * Builds a vertical panel whose first child is a centered drag-handle ImageView, with a background
 * chosen between a shadowed drawable and a plain one. Both constructors read the shadow flag from
 * attributes before calling initView, because initView uses that flag to pick the background.
 * initView also records the padding and elevation present at construction.
 * setHasShadowNinePatchDrawable restores those values when the shadow is turned off.
 */
package com.oplus.nearx.uikit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.res.dimen;
import app.res.DrawableIds;
import app.res.StyleableAttrs;
import app.ui.DrawableResources;

public class NearDraggableVerticalLinearLayout extends LinearLayout {

    public ImageView dragView;
    /**
     * Comes from the nxHasShadowNinePatchDrawable attribute, defaulting to false. After
     * construction it changes only through setHasShadowNinePatchDrawable.
     */
    public boolean hasShadowNinePatchDrawable = false;
    public float originalElevation = 0.0f;
    public int originalPaddingLeft = 0;
    public int originalPaddingTop = 0;
    public int originalPaddingRight = 0;
    public int originalPaddingBottom = 0;

    public NearDraggableVerticalLinearLayout(Context context,
                                             AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttrs(attributeSet);
        initView();
    }

    public final void initAttrs(AttributeSet attributeSet) {
        // With no context the flag keeps its default of false, and no attributes are read.
        if (getContext() != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.NearDraggableVerticalLinearLayout);
            this.hasShadowNinePatchDrawable = obtainStyledAttributes.getBoolean(StyleableAttrs.NearDraggableVerticalLinearLayout_nxHasShadowNinePatchDrawable,false);
            obtainStyledAttributes.recycle();
        }
    }

    public final void initView() {
        // Redundant with the override below, which forces vertical anyway, but it states the
        // intent at build time.
        setOrientation(LinearLayout.VERTICAL);
        this.dragView = new ImageView(getContext());
        int dimension = (int) getResources().getDimension(dimen.nx_color_panel_drag_view_size);
        LayoutParams layoutParams = new LayoutParams(dimension, dimension);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        this.dragView.setLayoutParams(layoutParams);
        // setForceDarkAllowed exists only from API 29 (Q) onward, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.dragView.setForceDarkAllowed(false);
        }
        this.dragView.setImageDrawable(DrawableResources.getDrawable(getContext(), DrawableIds.nx_panel_new_drag_view));
        // Added in the constructor, so the handle sits at index 0, ahead of any children that
        // inflation adds to this layout afterwards.
        addView(this.dragView);
        // Captured before setBackground below. A background drawable with its own padding, as
        // nine-patches have, can replace the view's padding, so this snapshot keeps the values
        // that came from attributes and style.
        this.originalElevation = getElevation();
        this.originalPaddingLeft = getPaddingLeft();
        this.originalPaddingTop = getPaddingTop();
        this.originalPaddingRight = getPaddingRight();
        this.originalPaddingBottom = getPaddingBottom();
        if (this.hasShadowNinePatchDrawable) {
            setBackground(DrawableResources.getDrawable(getContext(), DrawableIds.nx_color_panel_bg_with_shadow));
        } else {
            setBackground(DrawableResources.getDrawable(getContext(), DrawableIds.nx_bg_panel));
        }
    }

    public ImageView getDragView() {
        return this.dragView;
    }

    public void setHasShadowNinePatchDrawable(boolean hasShadow) {
        this.hasShadowNinePatchDrawable = hasShadow;
        // Turning the shadow on zeroes elevation and leaves padding as the new background sets it.
        // Turning it off reapplies the padding and elevation snapshot taken in initView.
        if (hasShadow) {
            if (getContext() != null) {
                setBackground(DrawableResources.getDrawable(getContext(), DrawableIds.nx_color_panel_bg_with_shadow));
            }
            setElevation(0.0f);
        } else {
            if (getContext() != null) {
                setBackground(DrawableResources.getDrawable(getContext(), DrawableIds.nx_bg_panel));
            }
            setPadding(this.originalPaddingLeft, this.originalPaddingTop, this.originalPaddingRight, this.originalPaddingBottom);
            setElevation(this.originalElevation);
        }
        invalidate();
    }

    /**
     * The layout is always vertical, whatever orientation is requested.
     */
    @Override
    public void setOrientation(int orientation) {
        // 1 is LinearLayout.VERTICAL. This also overrides any orientation applied while the base
        // class is being built.
        super.setOrientation(1);
    }

    public NearDraggableVerticalLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initAttrs(attributeSet);
        initView();
    }
}
