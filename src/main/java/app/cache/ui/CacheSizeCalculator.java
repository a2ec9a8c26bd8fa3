/*
 * Callable that adds up the bytes in the app's cache, files and (when mounted) external cache
 * directories and returns the total as a display string.
 */
package app.cache.ui;

import android.content.Context;
import android.os.Environment;

import ad.util.AdUtils;
import app.res2.StringResources;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

public final class CacheSizeCalculator implements Callable {
    public final Context context;

    public CacheSizeCalculator(Context context) {
        this.context = context;
    }

    @Override
    public final Object call() {
        String size;
        Context context = this.context;
        long max = AdUtils.getDirSize(context.getCacheDir()) + AdUtils.getDirSize(context.getFilesDir());
        if (Environment.getExternalStorageState().equals("mounted")) {
            max += AdUtils.getDirSize(context.getExternalCacheDir());
        }
        // Each step divides by 1024 until the value is under 1024. For example, 1,572,864 bytes
        // gives 1536, then 1.5, which is below 1, so the result is "1.5M". Totals under 1024 bytes
        // return the settings_no_memory string instead.
        double tb = max / 1024.0;
        if (tb < 1.0) {
            size = context.getString(StringResources.settings_no_memory);
        } else {
            double k = tb / 1024.0;
            if (k < 1.0) {
                // Rounding mode 4 is HALF_UP, applied at one decimal place.
                size = BigDecimal.valueOf(tb).setScale(1, 4).toPlainString() + "K";
            } else {
                double m = k / 1024.0;
                if (m < 1.0) {
                    size = BigDecimal.valueOf(k).setScale(1, 4).toPlainString() + "M";
                } else {
                    double g = m / 1024.0;
                    if (g < 1.0) {
                        size = BigDecimal.valueOf(m).setScale(1, 4).toPlainString() + "G";
                    } else {
                        size = BigDecimal.valueOf(g).setScale(1, 4).toPlainString() + "T";
                    }
                }
            }
        }
        return size;
    }
}
