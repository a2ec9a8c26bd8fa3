/*
 * Applies a failed top ad load to the activity: marks the top state failed, redraws the top view
 * from that state, then picks an icon and a toast from the error code and the resulting state.
 */
package app.ixdetra.presenter;

import android.widget.ImageView;
import android.widget.Toast;

import app.common.DrawableRes;
import app.common.Id;
import app.common.StringResIds;
import ixdetra.entity.AdError;
import app.log.Log2;
import com.ixtavio.cs.ixdetra.mvp.IxdeTraActivity;

/**
 * 顶部广告加载失败后更新界面并提示
 */
public final class ShowErrorToastTask implements Runnable {

    private final IxdeTraActivity activity;
    private final AdError error;

    public ShowErrorToastTask(IxdeTraActivity activity, AdError error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        // The state must be marked failed before it is read, since every branch below depends on
        // the state after the failure.
        activity.topState.markFailed();

        activity.updateTopView(activity.topState.state);

        int status = activity.topState.state;
        try {
            // Code 1000 is the no-network code: it always shows the network toast, and in state 3
            // it also swaps the retry view's icon for the no-network image.
            if (error != null && error.code == 1000) {
                if (status == 3 && activity.topRetryView != null) {
                    ImageView failTipsIv = (ImageView) activity.topRetryView.findViewById(Id.loading_fail);
                    failTipsIv.setImageDrawable(
                            activity.getResources().getDrawable(DrawableRes.no_net, activity.getTheme()));
                }
                Toast.makeText(activity.context, activity.getString(StringResIds.common_net_error), Toast.LENGTH_SHORT).show();
            } else {
                // For any other error, or a null one, state 7 gets the refresh error toast and any
                // other state gets the load-failed icon without a toast.
                if (status == 7) {
                    Toast.makeText(activity.context, activity.getString(StringResIds.refresh_err_tip), Toast.LENGTH_SHORT).show();
                } else {
                    if (activity.topRetryView != null) {
                        ImageView failTipsIv = (ImageView) activity.topRetryView.findViewById(Id.loading_fail);
                        failTipsIv.setImageDrawable(
                                activity.getResources().getDrawable(DrawableRes.load_fail, activity.getTheme()));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, e.g. a null icon view from findViewById, is only logged.
            Log2.e("IxdeTraActivity", "showTopToastViewWhenError...", e);
        }
    }
}
