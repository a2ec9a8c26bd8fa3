/*
 * Context-based window helpers: each one except getStatusBarHeight resolves the hosting Activity's
 * Window via CommonUtil.scanForActivity and does nothing when no Activity is found. The status bar
 * pair toggles FLAG_FULLSCREEN, while the system UI pair replaces the decor view's visibility
 * flags.
 */
package com.ixtavio.overseas.ad.biz.view.interapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ViewCmnUtils {

    public static Window getWindow(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity != null) {
            return activity.getWindow();
        }
        return null;
    }

    @SuppressLint("RestrictedApi")
    public static void hideStatusBar(Context context) {
        Window window = getWindow(context);
        if (window != null) {
            // Passing the flag as its own mask changes only FLAG_FULLSCREEN and leaves the other
            // window flags untouched.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @SuppressLint("RestrictedApi")
    public static void showStatusBar(Context context) {
        Window window = getWindow(context);
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @SuppressLint("NewApi")
    public static void showSystemUI(Context context, int systemUiFlag) {
        Window window = getWindow(context);
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(systemUiFlag);
        }

    }

    @SuppressLint("NewApi")
    public static void hideSystemUI(Context context) {
        Window window = getWindow(context);
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            Resources resources = context.getResources();
            // Looks up the platform's status_bar_height dimension; a null context or missing
            // resource throws inside the try and yields 0.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            result = resources.getDimensionPixelSize(resourceId);
        } catch (Throwable e) {
            result = 0;
        }
        return result;
    }


}
