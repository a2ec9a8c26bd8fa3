package com.ixtavio.overseas.ad.biz.view.interapi.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/**
 * A text view on a rounded background (the control view's time).
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
    }

    /**
     * A background of solidColor with corners of radius pixels and a 1 px border of strokeColor.
     */
    public void init(int strokeColor, int radius, int solidColor) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(solidColor);
        // The radius is in pixels, not dp.
        background.setCornerRadius(radius);
        // The border is 1 px whatever the density, so it looks thinner on dense screens.
        background.setStroke(1, strokeColor);
        setBackground(background);
    }
}
