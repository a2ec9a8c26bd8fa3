/*
 * Detects whether the screen has a cutout and, when a top-edge cutout has non-zero left and right
 * bounds, moves the title view down by setting its top margin to 58dp and its bottom margin to
 * 28dp. Detection reads the root view's window insets on API 28 and above and a package manager
 * system feature below that. Margins are only changed on API 29 and above. Exceptions in either
 * step are logged and leave the layout as it is.
 */
package app.ixdetra.presenter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.log.Log2;
import app.cmn.utils.screen.DensityUtils;
import app.cmn.utils.pkg.AppMarketUtils;
import com.ixtavio.cs.ixdetra.mvp.IxdeTraActivity;

/**
 * 刘海屏（挖孔屏）时调整标题的边距
 */
public final class ShapedScreenTask implements Runnable {

    private final IxdeTraActivity activity;

    public ShapedScreenTask(IxdeTraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Context context = activity.context;
        View rootView = activity.rootView;
        // 检测是否是刘海屏（挖孔屏）
        boolean shapedScreen = false;
        try {
            // On API 28+ a non-null DisplayCutout in the root insets counts as a cutout; the
            // insets are null while the view is not attached, which reads as no cutout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (rootView != null) {
                    WindowInsets insets = rootView.getRootWindowInsets();
                    if (insets != null && insets.getDisplayCutout() != null) {
                        shapedScreen = true;
                    }
                }
            } else if (context != null) {
                // Below API 28 the answer comes from the system feature named by
                // AppMarketUtils.shapedScreenFeature; a null context gives false.
                shapedScreen = AppMarketUtils.getPackageManager(context).hasSystemFeature(AppMarketUtils.shapedScreenFeature);
            }
        } catch (Exception e) {
            Log2.i("PkgMgrTool", "", e);
        }
        Log2.d("PkgMgrTool", "isShapedScreen=" + shapedScreen);
        Log2.d("IxdeTraActivity", "onGlobalLayout isShapedScreen=" + shapedScreen);
        if (shapedScreen) {
            try {
                // 对刘海屏（挖孔屏）手机做margin处理
                WindowInsets rootWindowInsets = activity.rootView.getRootWindowInsets();
                if (rootWindowInsets == null) {
                    Log2.d("IxdeTraActivity", "rootWindowInsets为空了");
                    return;
                }
                // Below API 29 there is no getBoundingRectTop (nor getDisplayCutout below 28), so a
                // feature-flagged screen keeps its margins.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    return;
                }
                // getBoundingRectTop returns an empty rect when no cutout is on the top edge, so
                // left and right are 0 and nothing changes.
                Rect rectTop = rootWindowInsets.getDisplayCutout().getBoundingRectTop();
                Log2.d("IxdeTraActivity", "刘海屏区域top：" + rectTop);
                // E.g. a top cutout of Rect(500, 0, 580, 90) moves the title, while a cutout
                // starting at x = 0 does not, because its left is 0.
                if (rectTop.left != 0 && rectTop.right != 0) { //设备上有刘海屏（挖孔屏）
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) activity.titleView.getLayoutParams();
                    // dp2px converts to pixels for this display; setLayoutParams is what makes the
                    // view pick up the changed margins.
                    layoutParams.topMargin = DensityUtils.dp2px(activity.context, 58.0F);
                    layoutParams.bottomMargin = DensityUtils.dp2px(activity.context, 28.0F);
                    activity.titleView.setLayoutParams(layoutParams);
                }
            } catch (Exception e) {
                Log2.i("IxdeTraActivity", "", e);
            }
        }
    }
}
