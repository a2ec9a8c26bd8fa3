/*
 * Builds one action row of the floating menu: a TextView with the label, followed by a mini
 * FloatingActionButton with the icon, aligned to the end and centred vertically. Touches on the
 * small button go to a LabelTouchListener, which is given the whole row, so it can reach the two
 * public interpolators.
 */
package com.oplus.nearx.uikit.widget.floatingbutton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.floatingbutton.listener.LabelTouchListener;

/**
 * One action of a NearFloatingButton: its text beside a small round button, which grows a little
 * while pressed.
 */
public class NearFloatingButtonLabel extends LinearLayout {
    public final int actionId;
    public final TextView text;
    public final FloatingActionButton fab;
    /**
     * Two cubic curves, one kept for pressing and one for releasing.
     */
    public final Interpolator pressInterpolator = new PathInterpolator(0.4f, 0f, 0.2f, 1f);
    public final Interpolator releaseInterpolator = new PathInterpolator(0.3f, 0f, 0.1f, 1f);

    public NearFloatingButtonLabel(Context context, int actionId, CharSequence label, Drawable icon) {
        super(context);
        this.actionId = actionId;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        text = new TextView(context);
        text.setText(label);
        addView(text);
        fab = new FloatingActionButton(context);
        fab.setSize(FloatingActionButton.SIZE_MINI);
        fab.setImageDrawable(icon);
        // The label text doubles as the button's content description, so accessibility services
        // announce it.
        fab.setContentDescription(label);
        fab.setOnTouchListener(new LabelTouchListener(this));
        addView(fab);
    }
}
