package sdk.core.common.id.open;

import android.content.Context;

/**
 * Readies the registered open-id provider: its init probes which id app the device has.
 */
public final class OpenIdUtils {
    public static void initOpenId(Context context) {
        // Read into a local once, so the provider checked for null is the one called.
        OpenIdProvider provider = IdentifierManager.sOpenIdProvider;
        if (provider != null) {
            provider.init(context);
        }
    }
}
