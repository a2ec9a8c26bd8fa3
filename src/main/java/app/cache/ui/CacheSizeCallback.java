/*
 * Callback that takes a computed size string and passes it to the presenter's view for display.
 */
package app.cache.ui;

import app.main.common.core.task.callback.ResultCallback;
import util.proxy.ListenerProxy;

public final class CacheSizeCallback implements ResultCallback {
    public final CachePresenter presenter;

    public CacheSizeCallback(CachePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(Object o) {
        ListenerProxy presenter = this.presenter;
        // The cast requires the result to be a String, such as the value CacheSizeCalculator
        // returns.
        String s = (String) o;
        ((CacheView) presenter.proxy).showCacheSize(s);
    }
}
