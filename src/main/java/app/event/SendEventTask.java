/*
 * Works the same way as SendEventIdTask but without an event id. run adds appVersionName to the
 * captured map, logs it, and hands the map and Context to StManager's recordEvent with the other
 * three arguments null.
 */
package app.event;

import android.content.Context;

import app.log.Log2;
import app.stat.StManager;

import java.util.Map;

public final class SendEventTask implements Runnable {

    public final Map params;

    public final Context context;

    @Override
    public final void run() {
        final Map map = params;
        final Context targetContext = context;

        try {
            map.put("appVersionName", "2.0.0");

            Log2.debug("CmnEventUtils", "onEvent map=" + map.toString());
            StManager.getInstance().recordEvent(targetContext, map, null, null, null);
        } catch (Exception e) {
            Log2.error("CmnEventUtils", "", e);
        }
    }

    public SendEventTask(Map map, Context context) {
        this.params = map;
        this.context = context;
    }
}
