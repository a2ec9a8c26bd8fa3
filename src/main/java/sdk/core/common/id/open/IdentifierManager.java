package sdk.core.common.id.open;

/**
 * Holds the open-id provider that the ad SDK registers at init; null until then.
 */
public final class IdentifierManager {
    /**
     * Read by OpenIdUtils; while this is null, open-id init is skipped.
     */
    public static OpenIdProvider sOpenIdProvider;
}
