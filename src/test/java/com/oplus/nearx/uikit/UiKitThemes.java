package com.oplus.nearx.uikit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ContextThemeWrapper;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import app.res.ThemeManager;
import com.ixtavio.cs.R;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The three app themes as BaseApplication picks them (mode 1 light, 2 dark, 3 auto). */
final class UiKitThemes {
    /**
     * Modes are 1-based. themed and activity index THEMES[mode − 1], so any value outside 1..3
     * throws ArrayIndexOutOfBoundsException.
     */
    static final int[] MODES = {1, 2, 3};

    private static final int[] THEMES = {R.style.AppTheme1, R.style.AppTheme2, R.style.AppTheme3};

    static Context themed(int mode) {
        // ThemeManager receives the same mode as the theme applied, so code reading either sees
        // the same theme.
        ThemeManager.INSTANCE.setMode(mode);
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), THEMES[mode - 1]);
    }

    /** A started AppCompat activity in the theme of the mode, as the app opens its screens. */
    static ActivityController<AppCompatActivity> activity(int mode) {
        ThemeManager.INSTANCE.setMode(mode);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, because setup runs onCreate and views inflated there take
        // the theme in force at that time.
        controller.get().setTheme(THEMES[mode - 1]);
        return controller.setup();
    }

    /** Measures, lays out and draws the view at the given size, as a window would. */
    static void layoutAndDraw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
    }

    private UiKitThemes() {}
}
