package route.data;

/**
 * Builds the Route-Data header value: the app version code, the region, the device group value
 * (0-99999) and an extra field, as key=value pairs joined by '&'.
 */
public final class RouteDataBuilder {

    public static String build(String versionCode, String region, String adg, String extra) {
        // Values go in as given, so none may hold '&' or '='. Example:
        // "vc=100&region=IN&adg=42&ext=x".
        return "vc=" + versionCode + "&region=" + region + "&adg=" + adg + "&ext=" + extra;
    }
}
