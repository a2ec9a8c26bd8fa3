package com.ixtavio.cs.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.common.AnimResIds;
import app.common.Id;
import app.common.LayoutRes;
import app.loading.HideLoadingTask;

/**
 * A text button that can swap its text for a turning spinner while something loads. Its text
 * comes from android:text in the layout.
 */
public class LoadingButton extends FrameLayout {
    public TextView textView;
    public View progressBar;
    public boolean loading;
    public Animation rotation;

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutRes.loading_button, this);
        textView = findViewById(Id.fresh_button_text);
        progressBar = findViewById(Id.fresh_button_loading);
        // One attribute asked for, so index 0 is android:text; recycle hands the array back.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        textView.setText(array.getText(0));
        array.recycle();
        // The default spin; setAnimation replaces it.
        rotation = AnimationUtils.loadAnimation(context, AnimResIds.loading_rote);
    }

    /** Keeps the animation for the spinner; the button itself does not move. */
    @Override
    public void setAnimation(Animation animation) {
        // super is not called; the new animation takes effect at the next startLoading.
        rotation = animation;
    }

    public void startLoading() {
        loading = true;
        // INVISIBLE, not GONE, keeps the text's space, so the button's size stays the same while
        // loading.
        textView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.startAnimation(rotation);
    }

    public void dismiss() {
        // Hides at once on the calling thread, which must be the UI thread.
        new HideLoadingTask(this).run();
    }

    public void postDismiss(long delayMillis) {
        // Runs on the UI thread after delayMillis.
        postDelayed(new HideLoadingTask(this), delayMillis);
    }

    /** Where the spinner sits, e.g. Gravity.LEFT; it stays centred vertically. */
    public void setProgressGravity(int gravity) {
        ((LayoutParams) progressBar.getLayoutParams()).gravity = gravity | Gravity.CENTER_VERTICAL;
        // The layout params were changed in place, so a new layout pass is needed.
        progressBar.requestLayout();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }
}
