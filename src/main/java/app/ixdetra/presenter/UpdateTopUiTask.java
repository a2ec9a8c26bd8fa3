/*
 * Applies a successful top ad load to the activity in the same order as the bottom case: mark the
 * top state succeeded, advance topRequestType, replace the top adapter's items, redraw the top
 * view and restart the top show schedule.
 */
package app.ixdetra.presenter;

import com.ixtavio.cs.ixdetra.IxdeTraLifecycle;
import com.ixtavio.cs.ixdetra.mvp.IxdeTraActivity;

import java.util.List;

import app.log.Log2;

/**
 * 当成功获取到广告数据时更新头图UI
 */
public final class UpdateTopUiTask implements Runnable {
    private final IxdeTraActivity activity;
    private final List adList;

    public UpdateTopUiTask(IxdeTraActivity activity, List adList) {
        this.activity = activity;
        this.adList = adList;
    }
    @Override
    public final void run() {
      try {
        activity.topState.markSucceeded();
        // topRequestType wraps to 1 once it reaches the max page count; e.g. with a max of 3, 3
        // goes back to 1.
        if (activity.topRequestType < IxdeTraLifecycle.getMaxPageCount()) {
          activity.topRequestType++;
        } else {
          activity.topRequestType = 1;
        }
        if (activity.topAdapter != null) {
          activity.topAdapter.items.clear();
          if (adList != null) {
            activity.topAdapter.items.addAll(adList);
          }
          activity.topAdapter.notifyDataSetChanged();
        }
        activity.updateTopView(activity.topState.state);
        activity.cancelTopShow();
        activity.scheduleTopShow();
      } catch (Exception e) {
        // Any exception stops the remaining steps and is only logged, so a failure after the state
        // change can leave the list and view unrefreshed.
        Log2.e("IxdeTraActivity", "updateTopUiWhenLoadedSuccess...", e);
      }
    }
}
