package app.device;

import android.content.Context;

import java.util.Locale;

/**
 * The region code the ad SDK and its reports route by: an upper-case country code such as "IN".
 * It is the region set at SDK init, else the country of the default locale; never null.
 */
public final class RegionUtils {
    private static volatile String region;

    public static String getRegion(Context context) {
        String value = region;
        // An empty set region also falls back to the locale. Locale.ROOT makes the upper-casing
        // ignore the default locale's rules. A locale with no country gives an empty string.
        return value != null && !value.isEmpty() ? value : Locale.getDefault().getCountry().toUpperCase(Locale.ROOT);
    }

    public static void setRegion(Context context, String value) {
        region = value;
    }
}
