/*
 * Applies a failed bottom ad load: marks the bottom state failed and redraws the bottom view, then
 * shows at most one toast. Code 1000 always gives the network error toast. Any other or null error
 * shows the refresh error toast only when the new state is 7, and nothing otherwise. Unlike the
 * top failure task, it changes no icons.
 */
package app.ixdetra.presenter;

import android.widget.Toast;

import app.common.StringResIds;
import ixdetra.entity.AdError;
import com.ixtavio.cs.ixdetra.mvp.IxdeTraActivity;

/**
 * 底部广告加载失败后更新界面并提示
 */
public final class ShowRefreshErrorTask implements Runnable {

    private final IxdeTraActivity activity;
    private final AdError error;

    public ShowRefreshErrorTask(IxdeTraActivity activity, AdError error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        activity.bottomState.markFailed();

        activity.updateBottomView(activity.bottomState.state);

        int status = activity.bottomState.state;
        if (error != null && error.code == 1000) {
            Toast.makeText(activity.context, activity.getString(StringResIds.common_net_error), Toast.LENGTH_SHORT).show();
        } else {
            if (status == 7) {
                Toast.makeText(activity.context, activity.getString(StringResIds.refresh_err_tip), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
