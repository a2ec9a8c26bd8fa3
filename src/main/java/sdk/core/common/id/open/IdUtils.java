package sdk.core.common.id.open;

import android.content.Context;

/**
 * The anonymous device id (OAID) comes from the same id apps as the open ids: readying it is
 * readying the registered provider.
 */
public final class IdUtils {
    public static void initOaId(Context context) {
        // Does nothing until a provider is registered in IdentifierManager.
        OpenIdUtils.initOpenId(context);
    }
}
