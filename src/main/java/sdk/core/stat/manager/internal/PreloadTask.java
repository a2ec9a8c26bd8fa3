package sdk.core.stat.manager.internal;

import android.content.Context;

import sdk.core.SdkCore;

/**
 * Gives the st sdk its context and the strategy kept from the last fetch.
 */
public final class PreloadTask implements Runnable {
    public final Context context;

    public PreloadTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        SdkCore core = SdkCore.getInstance();
        core.context = context;
        // A config already set by a fetch is kept; prefs are read only when none is held.
        if (core.config == null) {
            core.config = StrategyUtil.loadConfig(context);
        }
    }
}
