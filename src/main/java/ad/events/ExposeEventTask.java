/*
 * Runnable that reports exposures for a list of ads. For each AppAdEntity it builds an expose
 * event map and, when a context is present, sends the map through SendEventIdTask on
 * DeviceUtils.execute. It then reports each of the ad's expose monitor URLs, with $page$ replaced
 * by that ad's page number. Unlike clicks, these monitor reports pass null instead of a
 * MonitorEvent.
 */
package ad.events;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.log.Log2;
import app.monitor.MonitorManager;
import ad.util.AdUtils;
import ixdetra.entity.AppAdEntity;
import app.event.SendEventIdTask;
import app.update.dialog.DeviceUtils;

import java.util.List;

public final class ExposeEventTask implements Runnable {
    public final List ads;
    public final Context context;

    @Override // java.lang.Runnable
    public final void run() {
        List ads = this.ads;
        Context context = this.context;
        try {
            // The unchecked cast means an element that is not an AppAdEntity throws
            // ClassCastException here. A null list also throws. Both are caught below.
            for (AppAdEntity appAdEntity : (List<AppAdEntity>) ads) {
                // A new map is built for each ad, so no two SendEventIdTask instances receive the
                // same map object.
                ArrayMap arrayMap = new ArrayMap(12);
                arrayMap.put("appId", "64");
                arrayMap.put("appVersionName", "1.0");
                arrayMap.put("dataType", "mix_fr_expose");
                arrayMap.put("chainId", appAdEntity.title);
                arrayMap.put("mdPos", appAdEntity.type);
                arrayMap.put("traceId", appAdEntity.traceId);
                arrayMap.put("adPos", appAdEntity.posId);
                arrayMap.put("stgTime", appAdEntity.deepLink);
                arrayMap.put("stgId", appAdEntity.landingUrl);
                arrayMap.put("reqId", appAdEntity.desc);
                arrayMap.put("extsType", appAdEntity.extraInfo);
                arrayMap.put("adSpec", appAdEntity.extraInfo2);
                arrayMap.put("adSource", "adServer");
                Log2.debug("EventUtils", "recordAdExpEvent map=" + arrayMap.toString());
                if (context != null) {
                    DeviceUtils.execute(new SendEventIdTask(arrayMap, context, null));
                }
                if (!AdUtils.isEmpty(appAdEntity.exposeMonitorUrls)) {
                    for (String url : appAdEntity.exposeMonitorUrls) {
                        if (!TextUtils.isEmpty(url)) {
                            Log2.debug("EventUtils", "onExposeEvent monitorLinkUrl 1 =" + url);
                            // For example, with page 3, "...?pg=$page$" becomes "...?pg=3". The
                            // log lines before and after show the URL before and after this
                            // replacement.
                            String monitorUrl = url.replace("$page$", String.valueOf(appAdEntity.page));
                            Log2.debug("EventUtils", "onExposeEvent monitorLinkUrl 2 =" + monitorUrl);
                            MonitorManager.getInstance().report(context, monitorUrl, null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure on one ad stops the loop, so the ads after it get neither an event nor
            // monitor reports.
            Log2.error("EventUtils", "", e);
        }
    }

    public ExposeEventTask(List ads, Context context) {
        this.ads = ads;
        this.context = context;
    }
}
