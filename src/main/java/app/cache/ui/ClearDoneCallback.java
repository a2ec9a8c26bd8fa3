/*
 * Completion callback that tells the presenter's view, through its proxy, that clearing has
 * finished.
 */
package app.cache.ui;

import app.main.common.core.task.callback.CompletionCallback;

public final class ClearDoneCallback implements CompletionCallback {
    public final CachePresenter presenter;

    public ClearDoneCallback(CachePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onComplete() {
        presenter.proxy.showClearDone();
    }
}
