/*
 * Runnable that reports one ad click. It copies fields of an AppAdEntity into an event map and,
 * when a context is present, sends that map through SendEventIdTask on DeviceUtils.execute. It
 * then reports one MonitorEvent to each click monitor URL, with the ad's page number put into the
 * URL. The jumpSuccess flag decides the map's jumpRet value, and that value is also passed to the
 * monitor event.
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

import com.ixtavio.cmn.biz.monitor.MonitorEvent;

import java.util.ArrayList;

public final class ClickEventTask implements Runnable {
    public final AppAdEntity ad;
    public final boolean jumpSuccess;
    public final Context context;

    @Override // java.lang.Runnable
    public final void run() {
        AppAdEntity appAdEntity = this.ad;
        boolean jumpSuccess = this.jumpSuccess;
        Context context = this.context;
        try {
            ArrayMap arrayMap = new ArrayMap(12);
            arrayMap.put("appId", "64");
            arrayMap.put("dataType", "mix_fr_click");
            // Keys do not match the entity's field names: title goes under chainId, deepLink under
            // stgTime, landingUrl under stgId, and desc under reqId. A null ad throws here, and
            // the catch below handles it.
            arrayMap.put("chainId", appAdEntity.title);
            arrayMap.put("traceId", appAdEntity.traceId);
            arrayMap.put("mdPos", appAdEntity.type);
            arrayMap.put("adPos", appAdEntity.posId);
            arrayMap.put("stgTime", appAdEntity.deepLink);
            arrayMap.put("stgId", appAdEntity.landingUrl);
            arrayMap.put("reqId", appAdEntity.desc);
            arrayMap.put("extsType", appAdEntity.extraInfo);
            arrayMap.put("adSpec", appAdEntity.extraInfo2);
            arrayMap.put("adSource", "adServer");
            arrayMap.put("clickArea", "3");
            arrayMap.put("evtType", "6");
            // jumpRet is "1" on success and "-3" otherwise. It is read back from the map below, so
            // the monitor event carries the same code.
            arrayMap.put("jumpRet", jumpSuccess ? "1" : "-3");
            Log2.debug("EventUtils", "onClickEvent map=" + arrayMap.toString());
            // Without a context the map is only logged. The monitor loop still runs and receives
            // the null context.
            if (context != null) {
                DeviceUtils.execute(new SendEventIdTask(arrayMap, context, null));
            }
            ArrayList arrayList = new ArrayList();
            // One MonitorEvent is built for each click and shared by all of its monitor URLs. Its
            // list argument is empty.
            MonitorEvent monitorEvent = new MonitorEvent(-1, -999, -999, -999, -999, "0", "6", 1, "", (String) arrayMap.get("jumpRet"), arrayList, null);
            if (!AdUtils.isEmpty(appAdEntity.clickMonitorUrls)) {
                for (String url : appAdEntity.clickMonitorUrls) {
                    if (!TextUtils.isEmpty(url)) {
                        // Each $page$ placeholder is replaced by the page number. For example,
                        // with page 2, "...&p=$page$" becomes "...&p=2". Empty URLs are skipped.
                        String monitorUrl = url.replace("$page$", String.valueOf(appAdEntity.page));
                        MonitorManager.getInstance().report(context, monitorUrl, monitorEvent);
                        Log2.debug("EventUtils", "onClickEvent monitorLinkUrl=" + monitorUrl);
                    }
                }
            }
        } catch (Exception e) {
            // One exception ends the whole run, so any monitor URLs after the failing one are not
            // reported.
            Log2.error("EventUtils", "", e);
        }
    }

    public ClickEventTask(AppAdEntity appAdEntity, boolean jumpSuccess, Context context) {
        this.ad = appAdEntity;
        this.jumpSuccess = jumpSuccess;
        this.context = context;
    }
}
