package sdk.core.common.env.config;

import android.content.Context;

/**
 * The ad SDK's environment: the application context it runs in, set once at SDK init.
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public volatile Context context;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeps the application context, so an activity passed in is not held.
        this.context = context.getApplicationContext();
    }
}
