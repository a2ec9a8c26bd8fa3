package sdk.common.net;

import sdk.common.http.HttpExecutor;

/**
 * Holds the one HTTP client that the SDK's requests go through.
 */
public final class NetManager {
    private static final NetManager INSTANCE = new NetManager();

    /**
     * One executor, so tokens from newToken never repeat across the SDK's requests.
     */
    public final HttpExecutor httpExecutor = new HttpExecutor();

    public static NetManager getInstance() {
        return INSTANCE;
    }
}
