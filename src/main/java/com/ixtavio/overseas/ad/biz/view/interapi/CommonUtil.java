/*
 * Static helpers for an activity's window and views: finding the Activity behind a Context,
 * reading or toggling status and navigation bar visibility, hiding the soft keyboard, entering
 * immersive full screen, and estimating whether a view is at least half hidden. The
 * Activity-taking helpers dereference their argument without a check, so callers resolve it first,
 * as ViewCmnUtils does with scanForActivity.
 */
package com.ixtavio.overseas.ad.biz.view.interapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import app.log.Log2;

public class CommonUtil {

    private static final String TAG = "CommonUtil";

    /**
     * Unwraps ContextWrapper layers recursively until an Activity appears; a chain with no
     * Activity underneath returns null.
     */
    public static Activity scanForActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * 判断导航栏是否显示
     */
    public static boolean isNavigationBarShow(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // getRealSize counts the whole display while getSize leaves out system decoration, so
        // differing heights mean a bar occupies space.
        return realSize.y != size.y;
    }

    /**
     * 显示或隐藏导航栏
     */
    public static void setNavigationBarVisible(Activity activity, boolean displayed) {
        // true hides both bars in sticky immersive mode; false resets the flags to
        // SYSTEM_UI_FLAG_VISIBLE, showing them.
        if (displayed) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }


    /**
     * 判断状态栏是否显示
     */
    public static boolean isStatusBarShown(Activity activity) {
        int flagFullscreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        int flags = activity.getWindow().getAttributes().flags;
        // Masking out FLAG_FULLSCREEN leaves flags unchanged only if that bit was clear, so this
        // is true exactly when the window is not flagged full screen.
        return (flags & ~flagFullscreen) == flags;
    }

    /**
     * 隐藏虚拟键盘
     */
    public static void hideInputKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns the child's index, or the child count when view is not a direct child, which makes
     * the caller's sibling loop empty.
     */
    private static int indexOfViewInParent(View view, ViewGroup parent) {
        int index;
        for (index = 0; index < parent.getChildCount(); index++) {
            if (parent.getChildAt(index) == view) break;
        }
        return index;
    }

    /**
     * 判断View是否被其他view所遮挡
     *
     * @param view 待检测 view
     * @return 遮挡关系
     */
    public static boolean isViewCovered(View view) {
        // Treats null, hidden or detached views as covered.
        if (view == null) {
            Log2.debug(TAG, "isViewCovered view == null");
            return true;
        }

        if (!view.isShown() || !view.isAttachedToWindow()) {
            Log2.debug(TAG, "isViewCovered view isShown = false!");
            return true;
        }

        Rect visibleRect = new Rect();
        boolean partVisible = view.getGlobalVisibleRect(visibleRect);
        if (partVisible) {
            int visibleArea = visibleRect.width() * visibleRect.height();
            // The threshold is half the measured area: a 200x100 view needs a visible rect of at
            // least 10000 px, so 9999 counts as covered.
            boolean visible = visibleArea < (view.getMeasuredWidth() * view.getMeasuredHeight() / 2) ? false : true;
            if (!visible) {
                Log2.debug(TAG, "isViewCovered Visible rect is smaller than 50% area!");
                return true;
            }
        } else {
            Log2.debug(TAG, "isViewCovered partVisible is false");
            return true;
        }


        // Starts from the area already clipped off screen: 20000 measured minus 15000 visible
        // gives 5000.
        int coverArea = view.getMeasuredWidth() * view.getMeasuredHeight() - visibleRect.width() * visibleRect.height();
        View child = view;
        // Climbs every ancestor, checking only siblings after the current branch, since later
        // children are drawn on top by default.
        while (child.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) (child.getParent());

            // 只检查z轴上比view层级高的所有哥们，这些小老弟在view的上面
            int viewIndex = indexOfViewInParent(child, parent);
            for (int i = viewIndex + 1; i < parent.getChildCount(); i++) {
                Rect viewRect = new Rect();
                view.getGlobalVisibleRect(viewRect);
                View brother = parent.getChildAt(i);
                Rect brotherRect = new Rect();
                brother.getGlobalVisibleRect(brotherRect);

                if (brother.getAlpha() < 0.5f) {
                    // 如果小老弟是透明的，肯定不是遮挡物
                    continue;
                }

                // 判断是否有交集，有交集就意味着被盖住
                if (brotherRect.intersect(viewRect)) {
                    Log2.debug(TAG, "isViewCovered view intersects its older brother(covered)");
                    // intersect shrinks brotherRect to the overlap; with 5000 clipped, a 6000
                    // overlap and 15000 visible, 11000 >= 7500 reports covered. coverArea is not
                    // increased, so each sibling is weighed alone.
                    if (coverArea + brotherRect.width() * brotherRect.height() >= viewRect.width() * viewRect.height() / 2) {
                        return true;
                    }
                }
            }
            child = parent;
        }

        // 被遮挡的面积小于50%，认为没有被遮挡住
        return false;
    }


    @SuppressLint("RestrictedApi")
    public static void gotoFullScreenActivity(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // The layout flags let content extend under the hidden bars, and IMMERSIVE_STICKY lets a
        // swipe show them only briefly.
        int options = View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(options);
    }


}
