package com.oplus.nearx.uikit.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixtavio.cs.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


import app.res.ThemeManager;

/** The three app themes as BaseApplication picks them, and the steps a layout and a user take. */
final class KitThemes {
    static final int[] MODES = {1, 2, 3};

    private KitThemes() {
    }

    /** The application themed as AppTheme1 (light), AppTheme2 (dark) or AppTheme3 (auto). */
    static Context themed(int mode) {
        ThemeManager.INSTANCE.setMode(mode);
        int theme = mode == 1 ? R.style.AppTheme1 : mode == 2 ? R.style.AppTheme2 : R.style.AppTheme3;
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme);
    }

    /** Measures, lays out and draws the view at the given size; returns what it drew. */
    static Bitmap layoutAndDraw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Shows the view as an activity's content, laid out and drawn, so it runs as in the app. */
    static void attach(View view) {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        controller.get().setContentView(view, new ViewGroup.LayoutParams(300, 100));
        controller.start().resume().visible();
        KitThemes.idle(20);
    }

    /** Sends one touch event to the view. */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Lets animations run for the given time. */
    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
