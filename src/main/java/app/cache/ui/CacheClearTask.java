/*
 * Runnable that empties the app's internal cache and files directories, and also the external
 * cache directory when external storage reports mounted.
 */
package app.cache.ui;

import android.content.Context;
import android.os.Environment;

import ad.util.AdUtils;

public final class CacheClearTask implements Runnable {
    public final Context context;

    public CacheClearTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        AdUtils.clearDir(context.getCacheDir());
        AdUtils.clearDir(context.getFilesDir());
        // The state is read on every run, so the external cache is left alone while storage is
        // unmounted.
        if (Environment.getExternalStorageState().equals("mounted")) {
            AdUtils.clearDir(context.getExternalCacheDir());
        }
    }
}
