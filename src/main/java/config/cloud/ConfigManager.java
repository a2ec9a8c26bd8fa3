package config.cloud;

import com.ixtavio.cs.common.biz.cloudconfig.ConfigEntity;

import cloudconfig.CloudConfigCtrl;

/**
 * Holds the app's cloud-config client and the last config it delivered.
 */
public final class ConfigManager {
    public static final String TAG = "ConfigManager";
    private static final ConfigManager INSTANCE = new ConfigManager();

    /**
     * volatile, so a thread reading without a lock sees the latest reference another thread set.
     */
    public volatile CloudConfigCtrl cloudConfig;
    public volatile ConfigEntity configEntity;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }
}
