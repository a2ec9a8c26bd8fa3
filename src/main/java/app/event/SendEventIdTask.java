/*
 * Sends one statistics event as a Runnable. The constructor captures a parameter map, a Context
 * and an event id, and run adds a fixed app version to the map, logs it and passes all three to
 * StManager's onEventJson.
 */
package app.event;

import android.content.Context;

import app.log.Log2;
import app.stat.StManager;

import java.util.Map;

public final class SendEventIdTask implements Runnable {

    public final Map params;

    public final Context context;

    public final String eventId;

    @Override
    public final void run() {
        final Map map = params;
        final Context targetContext = context;
        final String targetEventId = eventId;

        try {
            // This writes into the caller's own map, replacing any appVersionName already there.
            // Any Exception, including one from a null map, is logged and swallowed, so run
            // returns normally.
            map.put("appVersionName", "2.0.0");

            Log2.debug("CmnEventUtils", "onEvent map=" + map.toString());
            StManager.getInstance().onEventJson(targetContext, targetEventId, map);
        } catch (Exception e) {
            Log2.error("CmnEventUtils", "", e);
        }
    }

    public SendEventIdTask(Map map, Context context, String eventId) {
        this.params = map;
        this.context = context;
        this.eventId = eventId;
    }
}
