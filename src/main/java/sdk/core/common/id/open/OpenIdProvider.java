package sdk.core.common.id.open;

import android.content.Context;

/**
 * Answers the device's open ids (DUID, GUID, OUID) from the id app installed on the device; init
 * probes which app that is.
 */
public interface OpenIdProvider {
    String getDuid(Context context);

    String getGuid(Context context);

    String getOuid(Context context);

    boolean isOuidOpen(Context context);

    /**
     * Called by OpenIdUtils.initOpenId with the context it was given.
     */
    void init(Context context);

    boolean isSupported();
}
