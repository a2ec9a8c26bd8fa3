/*
 * Stand-in for the OpenID client library (openid.sdk.core.helper), which no registry serves.
 * The ids come from the OpenID app, another app that this host does not have, so every id
 * asked for is absent (""). The SDK asks only after it found that app installed.
 */
package openid.sdk.core.helper;

import android.content.Context;

public final class OpenIdHelper {

    public static final class Holder {
        public static final OpenIdHelper INSTANCE = new OpenIdHelper();
    }

    public String getValue(Context context, String key) {
        return "";
    }
}
