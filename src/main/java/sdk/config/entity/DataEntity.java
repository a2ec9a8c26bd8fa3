/*
 * Bundles the strategy settings, a map from string keys to DataTypeConfig, and the encryption
 * settings into final fields copied by reference from a builder.
 */
package sdk.config.entity;

import java.util.Map;

public class DataEntity {
    public final StrategyEntity strategyEntity;
    public final Map<String, DataTypeConfig> metaEntityMap;
    public final EncryptEntity encryptEntity;

    /**
     * Copies the builder's references as they are, so null builder fields stay null and later
     * edits to the same map object show through here.
     */
    public DataEntity(DataEntityBuilder builder) {
        this.strategyEntity = builder.strategyEntity;
        this.metaEntityMap = builder.metaEntityMap;
        this.encryptEntity = builder.encryptEntity;
    }

    public static class DataEntityBuilder {
        public StrategyEntity strategyEntity;
        public Map<String, DataTypeConfig> metaEntityMap;
        public EncryptEntity encryptEntity;
    }

    @Override
    public String toString() {
        return "DataEntity{" +
                "strategyEntity=" + strategyEntity +
                ", metaEntityMap=" + metaEntityMap +
                ", encryptEntity=" + encryptEntity +
                '}';
    }
}
