/*
 * Runnable that reports one ad refresh. Its run method puts the stored ad position, chainId,
 * refresh result and refresh type into an app-ads-refresh map, then passes the map with the
 * context to AdUtils.reportEvent.
 */
package ad.events;

import android.content.Context;
import android.util.ArrayMap;

import app.log.Log2;
import ad.util.AdUtils;

public final class RefreshEventTask implements Runnable {
    public final String adPos;
    public final String chainId;
    public final String refreshResult;
    public final String refreshType;
    public final Context context;

    @Override // java.lang.Runnable
    public final void run() {
        String adPos = this.adPos;
        String chainId = this.chainId;
        String refreshResult = this.refreshResult;
        String refreshType = this.refreshType;
        Context context = this.context;
        try {
            ArrayMap arrayMap = new ArrayMap(10);
            arrayMap.put("dataType", "app-ads-refresh");
            arrayMap.put("appId", "64");
            // Null arguments are stored as null values, which ArrayMap accepts unchanged.
            arrayMap.put("adPos", adPos);
            arrayMap.put("chainId", chainId);
            arrayMap.put("refreshResult", refreshResult);
            arrayMap.put("refreshType", refreshType);
            // This log line uses the same onActiveEvent prefix as ActiveEventTask, so the two
            // events share a log prefix and are told apart by dataType.
            Log2.debug("EventUtils", "onActiveEvent map=" + arrayMap.toString());
            AdUtils.reportEvent(context, arrayMap);
        } catch (Exception e) {
            // Errors are logged and swallowed, and the event is not retried.
            Log2.error("EventUtils", "", e);
        }
    }

    public RefreshEventTask(String adPos, String chainId, String refreshResult, String refreshType, Context context) {
        this.adPos = adPos;
        this.chainId = chainId;
        this.refreshResult = refreshResult;
        this.refreshType = refreshType;
        this.context = context;
    }
}
