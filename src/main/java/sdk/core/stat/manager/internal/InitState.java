package sdk.core.stat.manager.internal;

/**
 * The st sdk's start-up state (MixAdLoaderImpl.init): StManager refuses events while sInitError
 * is set.
 */
public final class InitState {
    public static volatile boolean sInitStarted;
    /**
     * Starts true, so events are refused until start-up clears it.
     */
    public static volatile boolean sInitError = true;
    public static volatile String sRegion;
}
