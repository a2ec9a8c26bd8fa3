/*
 * Stand-in for the StdID client library (sdk.support.stdid.helper), which no registry serves.
 * The ids come from the StdID app, another app that this host does not have, so every id asked
 * for is absent (""). The SDK asks only after it found that app installed.
 */
package sdk.support.stdid.helper;

import android.content.Context;

public final class StdIdHelper {

    public static final class Holder {
        public static final StdIdHelper INSTANCE = new StdIdHelper();
    }

    public String getValue(Context context, String key) {
        return "";
    }
}
