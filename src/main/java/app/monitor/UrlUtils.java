/*
 * Detects mix_in URLs by a plain substring search; null or empty input counts as not mix-in.
 */
package app.monitor;

import android.text.TextUtils;

public class UrlUtils {
    public static final String TAG = "e";

    public static boolean isMixIn(String strUrl) {
        if (TextUtils.isEmpty(strUrl)) {
            return false;
        }
        return strUrl.indexOf("mix_in") >= 0;
    }
}
