package sdk.core.common.base.log.config;

import android.content.Context;

/**
 * The ad SDK's log setup handed to Log2: the tag its lines go under and the limits of its log
 * files (-1: no limit).
 */
public final class LogConfig {
    public final String tag;
    public final int maxFileCount;
    public final int maxFileSize;

    /**
     * Copies values, so later changes to the builder don't reach a built config.
     */
    private LogConfig(Builder builder) {
        tag = builder.tag;
        maxFileCount = builder.maxFileCount;
        maxFileSize = builder.maxFileSize;
    }

    public static final class Builder {
        public String tag;
        /**
         * -1 means no limit until set.
         */
        public int maxFileCount = -1;
        public int maxFileSize = -1;

        public LogConfig build(Context context) {
            return new LogConfig(this);
        }
    }
}
