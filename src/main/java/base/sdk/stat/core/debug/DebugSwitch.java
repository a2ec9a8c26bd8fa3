package base.sdk.stat.core.debug;

/**
 * The st sdk's debug mode, turned on by MixAdLoader.openDebug.
 */
public final class DebugSwitch {
    /**
     * volatile, so a change made on one thread is seen on others.
     */
    public static volatile boolean enabled;
}
