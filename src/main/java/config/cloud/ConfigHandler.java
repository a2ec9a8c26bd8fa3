/*
 * Applies a fetched config entity. invoke receives it as a Kotlin one-argument function, logs its
 * page limit, expiry time and update frequency, and stores it in the shared ConfigManager field
 * configEntity. Then, only if a listener was given at construction, it pushes the entity to
 * IxdeTraLifecycle. Both targets are fixed in the constructor, so one handler serves one manager.
 */
package config.cloud;

import com.ixtavio.cs.common.biz.cloudconfig.ConfigEntity;
import com.ixtavio.cs.ixdetra.IxdeTraLifecycle;

import app.log.Log2;

import kotlin.jvm.functions.Function1;

public final class ConfigHandler implements Function1 {
    public final ConfigManager config;
    public final ConfigListener callback;

    @Override
    public final Object invoke(Object value) {
        ConfigManager config = this.config;
        ConfigListener callback = this.callback;
        // The argument must be a ConfigEntity: another type throws ClassCastException before the
        // manager is touched, and a null argument fails at the log line.
        ConfigEntity entity = (ConfigEntity) value;
        Log2.debug(ConfigManager.TAG, "ConfigEntity:{ maxPages:" + entity.maxPages + ", expiredTime:"
                + entity.expiredTime + ",sauFrequency:" + entity.sauFrequency + "}");
        // The manager's copy is set before applyConfig runs, so anything that reads the manager
        // during that call sees the new entity.
        config.configEntity = entity;
        // The callback is used only as a switch; the change is broadcast through IxdeTraLifecycle,
        // not to the callback.
        if (callback != null) {
            IxdeTraLifecycle.applyConfig(entity);
        }
        return null;
    }

    /**
     * A null listener still lets invoke store the entity, but the entity is then not applied.
     */
    public ConfigHandler(ConfigManager config, ConfigListener callback) {
        this.config = config;
        this.callback = callback;
    }
}
