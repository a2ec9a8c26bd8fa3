package lib.core.sdk.base.brand;

import android.os.Build;

import java.util.Locale;

/**
 * The device's brand names as they stand in its app packages ("com.<brand>.market"): the brand
 * (BRAND) and its maker (BRAND_P), lower case.
 */
public final class Brands {
    public static final String BRAND = lower(Build.BRAND);
    public static final String BRAND_P = lower(Build.MANUFACTURER);

    private static String lower(String value) {
        // Locale.ROOT makes lowering the same in every locale, such as Turkish "I". A null field
        // gives "".
        return value == null ? "" : value.toLowerCase(Locale.ROOT);
    }
}
