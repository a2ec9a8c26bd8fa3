/*
 * Runnable posted by UpdateCallback that delivers one stored update result to the view. It holds
 * the result, the new version and the pop flag, and passes them on unchanged.
 */
package app.cache.ui;

import java.lang.ref.WeakReference;

public final class UpdateResultTask implements Runnable {
    public final CachePresenter.UpdateCallback callback;
    public final int result;
    public final int newVersion;
    public final boolean popResult;

    public UpdateResultTask(CachePresenter.UpdateCallback callback, int result, int newVersion, boolean popResult) {
        this.callback = callback;
        this.result = result;
        this.newVersion = newVersion;
        this.popResult = popResult;
    }

    @Override
    public final void run() {
        CachePresenter.UpdateCallback callback = this.callback;
        int result = this.result;
        int newVersion = this.newVersion;
        boolean popResult = this.popResult;
        // The view is read through the callback's weak reference. If the reference is null or the
        // view has been collected, nothing is delivered.
        WeakReference<CacheView> viewRef = callback.viewRef;
        if (viewRef != null) {
            CacheView view = viewRef.get();
            if (view != null) {
                view.onUpdateResult(result, newVersion, popResult);
            }
        }
    }
}
