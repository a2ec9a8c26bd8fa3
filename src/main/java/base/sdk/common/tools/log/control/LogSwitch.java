package base.sdk.common.tools.log.control;

/**
 * Whether the ad SDK's debug logging is on; MixAdLoader.openDebug turns it on.
 */
public final class LogSwitch {
    /**
     * volatile, so a change made on one thread is seen by loggers on others.
     */
    public static volatile boolean enabled;
}
