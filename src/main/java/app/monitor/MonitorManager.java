/*
 * Turns a monitor URL template into a concrete request and hands it off for sending. getInstance
 * lazily creates one shared manager. report first makes sure ReportCenter has received its init
 * data, then walks every token in UrlParams.paramKeys, fills it from device info, the app package,
 * the current time or the MonitorEvent, URL-encodes the value and splices it in with Replace.
 * doExecute logs the final URL, queues it on ReportCenter and starts the throttle when it contains
 * mix_in, and then calls run on a ReportTask directly on the caller's thread.
 */
package app.monitor;

import android.content.Context;
import android.text.TextUtils;

import app.log.Log2;
import app.cmn.utils.pkg.AppMarketUtils;
import app.cmn.utils.screen.DensityUtils;
import app.device.BrandUtils;
import app.device.RegionUtils;
import app.monitor.dispatch.ReportCenter;
import app.monitor.dispatch.ReportRequest;
import app.monitor.send.HttpSender;
import app.monitor.send.ReportSender;

import app.update.dialog.DeviceUtils;

import com.ixtavio.cmn.biz.monitor.MonitorEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MonitorManager {

    /**
     * getInstance uses double-checked locking, and that relies on this field being volatile so
     * other threads see a fully built manager.
     */
    public static volatile MonitorManager instance;
    /**
     * Static, so it is shared by all instances; it is set only after ReportCenter.setInitData has
     * run.
     */
    public static volatile boolean initialized;

    public ReportSender sender = new HttpSender();

    /**
     * The unlocked check skips the lock once the singleton exists; the second check inside the
     * lock stops two threads that both saw null from each creating one.
     */
    public static MonitorManager getInstance() {
        if (instance != null)
            return instance;
        synchronized (MonitorManager.class) {
            if (instance != null)
                return instance;
            instance = new MonitorManager();
        }
        return instance;
    }

    /**
     * Fast path: once initialized is true, init is not entered again.
     */
    public final void initIfNeeded(Context context) {
        if (initialized)
            return;
        init(context);
    }

    /**
     * A null context logs a warning and leaves initialized false, so a later call with a real
     * context can still initialize.
     */
    public void init(Context context) {
        if (context == null) {
            Log2.warn("MonitorManager", "init monitor failed, context can not be null");
            return;
        }
        if (!initialized) {
            ReportCenter center = ReportCenter.getInstance();
            center.setInitData(context);
            initialized = true;
        }
    }

    /**
     * With a null context or an empty url it logs and returns without sending. When a value
     * computed below is null, such as an unset event string, that placeholder stays in the URL as
     * written.
     */
    public void report(Context context, String url, MonitorEvent event) {
        initIfNeeded(context);

        initIfNeeded(context);

        if (context == null) {
            Log2.warn("MonitorManager", "report with context null");
            return;
        }

        if (TextUtils.isEmpty(url)) {
            Log2.warn("MonitorManager", "report with url null");
            return;
        }

        if (event == null) {
            Log2.debug("MonitorManager", "report with monitor event null");
            List<String> content = new ArrayList<String>();
            // This substitute event lets the event-based placeholders below get fixed values
            // instead of failing on a null event.
            event = new MonitorEvent(-1, -999, -999, -999, -999, "0", "0", 1, "", "", content, null);
        }

        // urlStr collects the substitutions, while url stays as the raw template because its
        // mix_in check is passed on separately.
        String urlStr = url;
        for (String key : UrlParams.paramKeys) {

            String value = null;
            switch (key) {
                case "$os$": {
                    value = "android";
                    break;
                }
                case "$pkg$": {
                    value = context.getPackageName();
                    break;
                }
                case "$c$": {
                    value = DeviceUtils.getCountry();
                    break;
                }
                case "$lan$": {
                    value = DeviceUtils.getLanguage();
                    break;
                }
                case "$ct$":
                case "$rf$": {
                    // $ct$ and $rf$ always get an empty value, and an empty value replaces the key
                    // with nothing, so both are removed from the URL.
                    value = "";
                    break;
                }
                case "$rg$": {
                    value = RegionUtils.getRegion(context);
                    break;
                }
                case "$w$": {
                    try {
                        // If the screen size can't be read, the value falls back to 0 rather than
                        // aborting the report.
                        value = String.valueOf(DensityUtils.getScreenWidth(context));
                    } catch (Exception e) {
                        Log2.error(UrlUtils.TAG, "get width fail", e);
                        value = String.valueOf(0);
                    }
                    break;
                }
                case "$h$": {
                    try {
                        value = String.valueOf(DensityUtils.getScreenHeight(context));
                    } catch (Exception e) {
                        Log2.error(UrlUtils.TAG, "get height fail", e);
                        value = String.valueOf(0);
                    }
                    break;
                }
                case "$av$": {
                    value = AppMarketUtils.getVersionName(context, context.getPackageName());
                    break;
                }

                case "$ua$": {
                    try{
                        // If http.agent is not set, getProperty returns null and $ua$ is left in
                        // the URL.
                        value = System.getProperty("http.agent");
                    }catch(Exception e){
                        Log2.info(UrlUtils.TAG, "getUA" , e);
                        value = "";
                    }

                    break;
                }

                case "$nt$": {
                    String netEnv = DeviceUtils.getNetEnv(context);
                    // A result of none or an empty one becomes UNKNOWN; anything else is
                    // upper-cased, so wifi becomes WIFI.
                    value = (("none".equals(netEnv) || TextUtils.isEmpty(netEnv)) ? "UNKNOWN" : netEnv.toUpperCase());
                    break;
                }
                case "$ca$": {
                    value = DeviceUtils.getNetOperator(context);
                    value = (("none".equals(value) || TextUtils.isEmpty(value)) ? "UNKNOWN" : value);
                    break;
                }
                case "$m$": {
                    value = DeviceUtils.getModel();
                    break;
                }
                case "$bd$": {
                    value = BrandUtils.getBrand(context);
                    break;
                }

                case "$ov$": {
                    value = DeviceUtils.getAndroidVersion();
                    break;
                }

                case "$dx$": {
                    value = String.valueOf(event.d);
                    break;
                }
                case "$dy$": {
                    value = String.valueOf(event.e);
                    break;
                }

                case "$ux$": {
                    value = String.valueOf(event.f);
                    break;
                }
                case "$uy$": {
                    value = String.valueOf(event.g);
                    break;
                }

                case "$cp$": {
                    value = event.h;
                    break;
                }
                case "$cr$": {
                    value = event.i;
                    break;
                }

                case "$ci$": {
                    value = String.valueOf(event.j);
                    break;
                }
                case "$progress$": {
                    value = String.valueOf(event.c);
                    break;
                }

                case "$t$": {
                    value = String.valueOf(System.currentTimeMillis());
                    break;
                }

                case "$jr$": {
                    value = event.l;
                    break;
                }

                case "$as$": {
                    value = event.k;
                    break;
                }

                case "__CONTENT__": {
                    // Joins the trimmed entries with commas and no trailing comma: [" a ", "b"]
                    // gives "a,b". A null list gives an empty string.
                    StringBuilder builder = new StringBuilder();
                    if (event.m != null) {
                        for (int i = 0; i < event.m.size(); i++) {
                            builder.append(event.m.get(i).trim());
                            if (i < event.m.size() - 1) {
                                builder.append(",");
                            }
                        }
                    }
                    value = builder.toString();
                    break;
                }
                case "$ckid$": {
                    UUID uuid = UUID.randomUUID();
                    // A random UUID followed directly by the millisecond time, with no separator,
                    // gives each report its own id.
                    value = uuid.toString() + System.currentTimeMillis();
                    break;
                }
            }
            if (value != null) {

                // Empty values are not encoded and stay empty, which removes the key; if encoding
                // throws, strX also stays empty and the key is removed.
                String strX = "";

                if (value.length() > 0) {
                    try {
                        // Encoding keeps values with spaces or & intact inside the query string;
                        // for example "a b" becomes "a+b".
                        strX = URLEncoder.encode(value, "UTF-8");
                    } catch (UnsupportedEncodingException e) {//ignore
                    }
                }

                // nMaxCount 0 never equals the running count, which starts at 1, so every
                // occurrence of the key is replaced.
                urlStr = Replace(urlStr, key, strX, 0, -1);
            }
        }
        // The mix_in check on the filled URL decides whether the request is queued; the check on
        // the raw template goes to the task as isTry.
        boolean isMixIn = UrlUtils.isMixIn(urlStr);
        doExecute(context, urlStr, UrlUtils.isMixIn(url), false, isMixIn, 0);

    }

    /**
     * Replaces oldPattern left to right with plain text matching, not regex. It returns s
     * unchanged when s or oldPattern is empty, newPattern is null, or nothing matches. A positive
     * nMaxCount caps the number of replacements, while 0 or a negative value replaces all.
     * Example: Replace("a$x$b$x$", "$x$", "1", 1, -1) gives "a1b$x$".
     */
    public static String Replace(String s, String oldPattern, String newPattern, int nMaxCount, int option) {
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(oldPattern) || newPattern == null) {
            return s;
        }

        int pos = s.indexOf(oldPattern, 0);
        if (-1 == pos) {
            return s;
        }

        int nOldLen = oldPattern.length();
        int nNewLen = newPattern.length();
        int nDigitGap = nNewLen - nOldLen;
        if (nDigitGap < 0) {
            nDigitGap = 0;
        }

        // The capacity leaves room for up to 16 longer replacements before the builder has to
        // grow.
        StringBuilder sb = new StringBuilder(s.length() + 16 * nDigitGap);

        int nLastPos = 0;
        int nThisTime = 0;
        while (pos != -1) {//存在旧字符串
            sb.append(s.substring(nLastPos, pos));//把替换完的结果记录
            sb.append(newPattern);

            nThisTime++;

            // The search resumes in s after the matched text, not in the output, so a newPattern
            // that contains oldPattern is never replaced again.
            nLastPos = pos + nOldLen;//更新最近位置
            pos = s.indexOf(oldPattern, nLastPos);//找搜索下一个

            if (nThisTime == nMaxCount) {
                break;
            }
        }

        // Copies the rest of s after the last match, or after the point where the cap was reached.
        sb.append(s.substring(nLastPos));

        return sb.toString();
    }

    /**
     * The same ReportRequest object goes into ReportCenter's queue, for mix_in URLs only, and to
     * the ReportTask that runs synchronously here.
     */
    private void doExecute(Context context, String mUrl, boolean isTry, boolean isNeedTry, boolean isMix_in, int delayMill) {
        initIfNeeded(context);
        String log = "send request url:" + mUrl + ", isMixIn:" + isMix_in + ", isNeedTry:" + isNeedTry + ", delayMill: " + delayMill;
        Log2.debug("MonitorManager", log);
        ReportRequest request = new ReportRequest(mUrl);
        if (isMix_in) {
            // mix-in requests are also queued for the background dispatcher
            ReportCenter center = ReportCenter.getInstance();
            center.requestQueue.offer(request);
            // tryStart returns without starting anything while a dispatch is in flight or the
            // cooldown has not passed; the queued request then waits for a later start.
            center.throttle.tryStart();
        }
        ReportTask task = new ReportTask(this, context, mUrl, isTry, isNeedTry, request);
        task.run();
    }

}
