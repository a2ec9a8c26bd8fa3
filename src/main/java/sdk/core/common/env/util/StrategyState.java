package sdk.core.common.env.util;

/**
 * Where the st strategy fetch stands.
 */
public enum StrategyState {
    /**
     * NONE until the first fetch. A fetch sets FETCHING, then SUCCESS or FAILURE.
     */
    NONE, FETCHING, SUCCESS, FAILURE
}
