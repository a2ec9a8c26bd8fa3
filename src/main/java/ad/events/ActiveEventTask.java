/*
 * Runnable that reports one app-active event. Its run method builds a small map tagged with the
 * stored activeType, logs it, and passes it with the stored context to AdUtils.reportEvent.
 */
package ad.events;

import android.content.Context;
import android.util.ArrayMap;

import app.log.Log2;
import ad.util.AdUtils;

public final class ActiveEventTask implements Runnable {
    public final String activeType;
    public final Context context;

    @Override // java.lang.Runnable
    public final void run() {
        String activeType = this.activeType;
        Context context = this.context;
        // Any exception is logged under the EventUtils tag and swallowed, so run never throws to
        // the thread that runs it.
        try {
            ArrayMap arrayMap = new ArrayMap(6);
            arrayMap.put("dataType", "app-active");
            arrayMap.put("appId", "64");
            arrayMap.put("activeType", activeType);
            Log2.debug("EventUtils", "onActiveEvent map=" + arrayMap.toString());
            AdUtils.reportEvent(context, arrayMap);
        } catch (Exception e) {
            Log2.error("EventUtils", "", e);
        }
    }

    public ActiveEventTask(String activeType, Context context) {
        this.activeType = activeType;
        this.context = context;
    }
}
