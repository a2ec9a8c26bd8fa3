/*
 * Callbacks the cache screen implements to show the size, the clear completion and the update
 * result.
 */
package app.cache.ui;

import util.proxy.Notifier;

public interface CacheView extends Notifier {
    void showCacheSize(String size);

    void showClearDone();

    void onUpdateResult(int result, int newUpdateVersion, boolean popResult);
}
