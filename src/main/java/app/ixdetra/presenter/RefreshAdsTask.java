/*
 * Applies a successful bottom ad load to the activity: marks the bottom state succeeded, advances
 * the request type, replaces the bottom adapter's items with the new list, redraws the bottom view
 * from the new state and reschedules the bottom show.
 */
package app.ixdetra.presenter;

import com.ixtavio.cs.ixdetra.IxdeTraLifecycle;
import com.ixtavio.cs.ixdetra.mvp.IxdeTraActivity;

import java.util.List;

/**
 * 底部广告加载成功后刷新列表
 */
public final class RefreshAdsTask implements Runnable {

    private final IxdeTraActivity activity;
    private final List adList;

    public RefreshAdsTask(IxdeTraActivity activity, List adList) {
        this.activity = activity;
        this.adList = adList;
    }

    @Override
    public final void run() {
        activity.bottomState.markSucceeded();

        // bottomRequestType cycles from 1 up to the max page count; e.g. with a max of 3 it goes
        // 1, 2, 3, then back to 1.
        if (activity.bottomRequestType < IxdeTraLifecycle.getMaxPageCount()) {
            activity.bottomRequestType++;
        } else {
            activity.bottomRequestType = 1;
        }
        if (activity.bottomAdapter != null) {
            activity.bottomAdapter.items.clear();
            // A null list leaves the adapter empty rather than keeping the old items.
            if (adList != null) {
                activity.bottomAdapter.items.addAll(adList);
            }
            activity.bottomAdapter.notifyDataSetChanged();
        }
        activity.updateBottomView(activity.bottomState.state);

        // The pending show is cancelled and then scheduled again for the new items.
        activity.cancelBottomShow();
        activity.scheduleBottomShow();
    }
}
