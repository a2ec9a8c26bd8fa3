/*
 * Re-requests the top and circle ads for a page, first discarding both per-page ad maps when the
 * presenter says its cache has expired. Clearing comes before the two loads so they see empty maps
 * when the data is stale; while the cache is still valid the maps are left untouched.
 */
package app.ixdetra.presenter;

import app.log.Log2;

public final class CheckTimeoutTask implements Runnable {

    public CheckTimeoutTask(IxdeTraPresenter presenter, int pageIndex, int triggerInit) {
        this.presenter = presenter;
        this.pageIndex = pageIndex;
        this.triggerInit = triggerInit;
    }

    @Override
    public final void run() {
        IxdeTraPresenter presenter = this.presenter;
        int pageIndex = this.pageIndex;
        int triggerInit = this.triggerInit;
        // 如果是不可用状态，就要重新去获取广告。
        if (presenter.isCacheExpired()) {
            Log2.d("IxdeTraPresenter", "isDataTimeOut true! clear cacheData");
            presenter.topAdsByPage.clear();
            presenter.circleAdsByPage.clear();
        }
        presenter.loadTopAds(pageIndex, 1);
        presenter.loadCircleAds(triggerInit, 1);
    }

  private final IxdeTraPresenter presenter;
  private final int pageIndex;
  private final int triggerInit;
}
