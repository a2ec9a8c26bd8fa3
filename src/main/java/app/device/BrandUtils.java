package app.device;

import android.content.Context;
import android.os.Build;

/**
 * The device brand sent with ad requests and monitor links: the brand set at SDK init, else
 * Build.BRAND; never null.
 */
public final class BrandUtils {
    private static volatile String brand;

    public static String getBrand(Context context) {
        String value = brand;
        // An empty brand counts as unset and falls back to Build.BRAND. A null Build.BRAND ends as
        // an empty string.
        if (value == null || value.isEmpty()) {
            value = Build.BRAND;
        }
        return value == null ? "" : value;
    }

    public static void setBrand(Context context, String value) {
        brand = value;
    }
}
