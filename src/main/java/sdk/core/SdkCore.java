package sdk.core;

import android.content.Context;

import org.json.JSONObject;

/**
 * The st sdk's state: its context and the strategy config (the strategy server's answer, with
 * data.metaList), both set by PreloadTask; the config is replaced by each strategy fetch.
 */
public final class SdkCore {
    public static final String TAG = "SdkCore";
    private static final SdkCore INSTANCE = new SdkCore();

    public volatile Context context;
    /**
     * volatile: a fetch swaps in a whole new object, so readers see either the old config or the
     * new one.
     */
    public volatile JSONObject config;

    public static SdkCore getInstance() {
        return INSTANCE;
    }
}
