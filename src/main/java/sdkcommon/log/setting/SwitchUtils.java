package sdkcommon.log.setting;

import android.content.Context;

import org.json.JSONObject;

import sdk.core.SdkCore;

public final class SwitchUtils {

    /**
     * Whether stored events may be uploaded: the strategy's data.logSwitch, open unless the
     * strategy turns it off.
     */
    public static boolean isLogSwitchOpen(Context context) {
        JSONObject config = SdkCore.getInstance().config;
        JSONObject data = config == null ? null : config.optJSONObject("data");
        // No config, no data object or no logSwitch all read as open.
        return data == null || data.optBoolean("logSwitch", true);
    }
}
