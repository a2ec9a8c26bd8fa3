/*
 * Reads pixel size and density from the context's display metrics and converts dp to pixels.
 */
package app.cmn.utils.screen;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen size and density of the context's display, in pixels.
 */
public final class DensityUtils {

    /** The screen size last read, {width, height}. */
    public static final int[] screenSize = new int[2];

    public static int getScreenWidth(Context context) {
        return readScreenSize(context)[0];
    }

    public static int getScreenHeight(Context context) {
        return readScreenSize(context)[1];
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** Rounds to the nearest pixel. */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
        // density 2.75 is 27.5, plus 0.5, gives 28px.
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Both size getters fill and return the one shared screenSize array, so a held reference
     * changes on the next read.
     */
    private static int[] readScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenSize[0] = metrics.widthPixels;
        screenSize[1] = metrics.heightPixels;
        return screenSize;
    }
}
